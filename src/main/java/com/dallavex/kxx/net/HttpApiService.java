/*
 * Declares the backend's HTTP endpoints as Retrofit methods that return parsed replies directly
 * rather than Call objects. That works only with the call adapter added by HttpUtils.getService,
 * which runs each request on the calling thread. Methods whose reply is only checked for success
 * return ApiResponse, and those whose payload is read return DataResponse of the payload type.
 * Arguments travel either in the query string (@Query) or as a JSON body serialised by Gson
 * (@Body), whose keys are the request classes' field names.
 */
package com.dallavex.kxx.net;

import com.dallavex.kxx.net.data.ApiResponse;
import com.dallavex.kxx.net.data.DataResponse;
import com.dallavex.kxx.net.req.AddFriendReq;
import com.dallavex.kxx.net.req.AddLocaitonReq;
import com.dallavex.kxx.net.req.AskForFriendLocationReq;
import com.dallavex.kxx.net.req.CityFreeReq;
import com.dallavex.kxx.net.req.FriendPathReq;
import com.dallavex.kxx.net.req.FriendTypeReq;
import com.dallavex.kxx.net.req.QueryOtherShareLocationReq;
import com.dallavex.kxx.net.req.ReplyFriendLocationReq;
import com.dallavex.kxx.net.req.SetMyShareForFriendLocationReq;
import com.dallavex.kxx.net.res.AddLocationRes;
import com.dallavex.kxx.net.res.AllLocationRecordRes;
import com.dallavex.kxx.net.res.CheckSendFriendRes;
import com.dallavex.kxx.net.res.FriendIsShareRes;
import com.dallavex.kxx.net.res.FriendLastLocationRes;
import com.dallavex.kxx.net.res.IsCityFreeRes;
import com.dallavex.kxx.net.res.QueryFriendRequestRes;
import com.dallavex.kxx.net.res.QueryFriendRes;
import com.dallavex.kxx.net.res.QueryShareLocationRes;
import com.dallavex.kxx.net.res.SetMyShareLocationRes;
import com.dallavex.kxx.net.res.UpdateUserForFriendRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {
    @GET("friend/check")
    DataResponse<CheckSendFriendRes> checkSendFriendRequest(@Query("userName") String userName);

    @POST("friend/add")
    ApiResponse addFriend(@Body AddFriendReq addFriendReq);

    /**
     * Entries come back as QueryFriendRes.ListDTO, and their id is the requestId that
     * dealFriendRequest takes.
     */
    @GET("friend/request")
    DataResponse<QueryFriendRequestRes> queryFriendRequest(@Query("userName") String userName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A POST with no body: both arguments go in the query string.
     */
    @POST("friend/deal")
    ApiResponse dealFriendRequest(@Query("requestId") long requestId, @Query("isAgree") boolean isAgree);

    @GET("friend/list")
    DataResponse<QueryFriendRes> queryFriend(@Query("userName") String userName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same path as the overload above, with an extra type filter on the friend's mark.
     */
    @GET("friend/list")
    DataResponse<QueryFriendRes> queryFriend(@Query("userName") String userName, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("friend/type")
    ApiResponse updateFriendType(@Body FriendTypeReq friendTypeReq);

    /**
     * Both ids go in the query string, so the request has no body.
     */
    @POST("friend/delete")
    ApiResponse deleteFriend(@Query("friendId") long friendId, @Query("userId") long userId);

    @POST("user/logout")
    ApiResponse logoutUser();

    @POST("user/find")
    DataResponse<QueryShareLocationRes> findUser(@Body QueryOtherShareLocationReq queryOtherShareLocationReq);

    /**
     * Sends the visibility flag as a JSON body and user_status as a query parameter in the same
     * request.
     */
    @POST("user/update")
    ApiResponse updateUser(@Body SetMyShareLocationRes setMyShareLocationRes, @Query("user_status") String user_status);

    @POST("user/updateForFriend")
    DataResponse<UpdateUserForFriendRes> updateUserForFriend(@Body SetMyShareForFriendLocationReq setMyShareForFriendLocationReq);

    @GET("user/friendIsShare")
    DataResponse<FriendIsShareRes> friendIsShare(@Query("packageName") String packageName, @Query("friendId") String friendId);

    @POST("location/add")
    DataResponse<AddLocationRes> addLocation(@Body AddLocaitonReq addLocaitonReq);

    @GET("location/recent")
    DataResponse<FriendLastLocationRes> findRecentLocationRecord(@Query("userName") String userName);

    /**
     * Same path as queryLocationRecord, but a POST whose JSON body carries the user name and
     * paging.
     */
    @POST("location/records")
    DataResponse<AllLocationRecordRes> queryUserLocationRecord(@Body FriendPathReq friendPathReq);

    /**
     * A GET with only the user name, so no paging values are sent.
     */
    @GET("location/records")
    DataResponse<AllLocationRecordRes> queryLocationRecord(@Query("userName") String userName);

    @POST("location/request")
    ApiResponse requestFriendLocation(@Body AskForFriendLocationReq askForFriendLocationReq);

    @POST("location/deal")
    ApiResponse dealFriendLocationRequest(@Body ReplyFriendLocationReq replyFriendLocationReq);

    @POST("city/free")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq cityFreeReq);
}
