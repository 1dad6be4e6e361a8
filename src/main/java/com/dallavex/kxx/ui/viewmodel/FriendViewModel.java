/*
 * Gives the UI friend-list, friend-request and location-sharing calls to the server. Each request
 * method hands one HttpApiService call to AppExecutors.runNetworkIO and, in all but
 * updataUserIsShare, publishes the outcome with postValue on a matching public MutableLiveData
 * that screens observe. Most methods pass the raw ApiResponse or DataResponse through unchanged,
 * so observers must check success themselves. getAllPath and updateFriendType instead reduce the
 * response to page info or a boolean. Methods that need the current account read
 * APPConfig.getUserName() when the task runs, not when the method is called.
 */
package com.dallavex.kxx.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallavex.kxx.APPConfig;
import com.dallavex.kxx.AppExecutors;
import com.dallavex.kxx.base.BaseViewModel;
import com.dallavex.kxx.net.HttpApiService;
import com.dallavex.kxx.net.HttpUtils;
import com.dallavex.kxx.net.data.ApiResponse;
import com.dallavex.kxx.net.data.DataResponse;
import com.dallavex.kxx.net.req.AddFriendReq;
import com.dallavex.kxx.net.req.FriendPathReq;
import com.dallavex.kxx.net.req.FriendTypeReq;
import com.dallavex.kxx.net.req.QueryOtherShareLocationReq;
import com.dallavex.kxx.net.req.SetMyShareForFriendLocationReq;
import com.dallavex.kxx.net.res.AllLocationRecordRes;
import com.dallavex.kxx.net.res.CheckSendFriendRes;
import com.dallavex.kxx.net.res.FriendIsShareRes;
import com.dallavex.kxx.net.res.FriendLastLocationRes;
import com.dallavex.kxx.net.res.QueryFriendRequestRes;
import com.dallavex.kxx.net.res.QueryFriendRes;
import com.dallavex.kxx.net.res.QueryShareLocationRes;
import com.dallavex.kxx.net.res.SetMyShareLocationRes;
import com.dallavex.kxx.net.res.UpdateUserForFriendRes;

public class FriendViewModel extends BaseViewModel {
    /**
     * Each LiveData here holds only the latest result of its method; postValue keeps just the
     * newest value if several arrive before the main thread dispatches, so rapid repeated calls
     * may surface only the last response.
     */
    public final MutableLiveData<ApiResponse> dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRequestRes>> queryFriendRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> logoutUserLiveData = new MutableLiveData<>();
    /**
     * Receives only the page info of a location-record response, or null when the request fails,
     * the data is null or the page info is null; observers cannot tell these three cases apart.
     */
    public final MutableLiveData<AllLocationRecordRes.PageInfoDTO> allPath = new MutableLiveData<>();
    /**
     * Carries only the isSuccess outcome of updateFriendType; the response body itself is not
     * exposed.
     */
    public final MutableLiveData<Boolean> typeFriend = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryShareLocationRes>> findUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<UpdateUserForFriendRes>> updateUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendIsShareRes>> friendIsShareLiveData = new MutableLiveData<>();

    /**
     * The Application goes to BaseViewModel; friendIsShare later reads the package name from it
     * through getApplication().
     */
    public FriendViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * For example, a successful response whose data has no page info posts null, exactly as a
     * failed request does.
     */
    public void getAllPath(FriendPathReq friendPathReq) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AllLocationRecordRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryUserLocationRecord(friendPathReq);
            if (dataResponse.isSuccess()) {
                AllLocationRecordRes data = dataResponse.getData();
                // Both checks are needed because a successful response can still carry null data
                // or null page info; either one falls through to posting null.
                if (data != null && data.getPageInfo() != null) {
                    allPath.postValue(data.getPageInfo());
                } else {
                    allPath.postValue(null);
                }
            } else {
                allPath.postValue(null);
            }

        });
    }
    /**
     * menber_id and is_marked are forwarded unchanged inside a FriendTypeReq; typeFriend becomes
     * true only when the service reports success.
     */
    public void updateFriendType(String menber_id,String is_marked) {
        AppExecutors.runNetworkIO(() -> {
            if (HttpUtils.getService(HttpApiService.class).updateFriendType(new FriendTypeReq(menber_id,is_marked)).isSuccess()) {
                typeFriend.postValue(true);
            } else {
                typeFriend.postValue(false);
            }

        });
    }


    /**
     * The whole ApiResponse is posted, so the screen decides from it whether accepting or
     * rejecting worked.
     */
    public void dealFriendRequest(long requestId, boolean isAgree) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).dealFriendRequest(requestId, isAgree);
            dealFriendLiveData.postValue(apiResponse);
        });
    }

    public void deleteFriend(long friendId, long userId) {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).deleteFriend(friendId, userId);
            deleteFriendLiveData.postValue(apiResponse);
        });
    }

    /**
     * pageNum and pageSize reach the service unchecked; any range rules belong to the server.
     */
    public void queryFriendRequest(int pageNum, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRequestRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryFriendRequest(userName, pageNum, pageSize);
            queryFriendRequestLiveData.postValue(dataResponse);
        });
    }

    /**
     * Shares queryFriendLiveData with the typed overload below, so an observer receives results
     * from both and cannot tell which call produced a given value.
     */
    public void queryFriend(int pageNum, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryFriend(userName, pageNum, pageSize);
            queryFriendLiveData.postValue(dataResponse);
        });
    }

    /**
     * Same as the untyped overload, with type sent as an extra argument to the service's
     * queryFriend.
     */
    public void queryFriend(int type, int pageNum, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryFriend(userName, type, pageNum, pageSize);
            queryFriendLiveData.postValue(dataResponse);
        });
    }

    /**
     * userName is passed as given rather than read from APPConfig, so this looks up another user's
     * latest location.
     */
    public void findRecentLocationRecord(String userName) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<FriendLastLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class).findRecentLocationRecord(userName);
            findFriendLocationLiveData.postValue(dataResponse);
        });
    }

    /**
     * Only checks the request state and posts it; addFriend is what actually sends the request.
     */
    public void checkSendFriendRequest(String userName) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<CheckSendFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class).checkSendFriendRequest(userName);
            checkSendFriendLiveData.postValue(dataResponse);
        });
    }

    public void addFriend(String userName) {
        AppExecutors.runNetworkIO(() -> {
            AddFriendReq addFriendReq = new AddFriendReq(userName);
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).addFriend(addFriendReq);
            addFriendLiveData.postValue(apiResponse);
        });
    }

    /**
     * The response is posted unchanged; nothing in this class clears local state on logout.
     */
    public void logoutUser() {
        AppExecutors.runNetworkIO(() -> {
            ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).logoutUser();
            logoutUserLiveData.postValue(apiResponse);
        });
    }

    /**
     * menber_id is wrapped in a QueryOtherShareLocationReq, and the result arrives on
     * findUserLiveData.
     */
    public void findUserIsShare(String menber_id) {
        AppExecutors.runNetworkIO(() -> {
            QueryOtherShareLocationReq queryOtherShareLocationReq = new QueryOtherShareLocationReq(menber_id);
            DataResponse<QueryShareLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class).findUser(queryOtherShareLocationReq);
            findUserLiveData.postValue(dataResponse);
        });
    }

    //updataUserIsShare
    public void updataUserIsShare(boolean is_share) {
        // When sharing, this sends is_locationvisible 1 and user_status "1". When not sharing, it
        // sends 0 and "0". The response is discarded and no LiveData reports the outcome.
        AppExecutors.runNetworkIO(() -> {
            Integer is_locationvisible = is_share ? 1 : 0;
            String user_status = is_share ? "1" : "0";
            // Only the visibility flag goes into the request body; user_status travels as a
            // separate argument to updateUser.
            SetMyShareLocationRes setMyShareLocationRes = new SetMyShareLocationRes(is_locationvisible);
            HttpUtils.getService(HttpApiService.class).updateUser(setMyShareLocationRes, user_status);
        });
    }

    //updateUserForFriend
    public void updataUserForFriendIsShare(String friendId, boolean is_share) {
        AppExecutors.runNetworkIO(() -> {
            // As in updataUserIsShare, sharing sends "1" and not sharing sends "0".
            String is_mylocationvisibleto = is_share ? "1" : "0";
            // Both the friend id and the flag are sent as strings in one request object.
            SetMyShareForFriendLocationReq setMyShareForFriendLocationReq = new SetMyShareForFriendLocationReq(friendId, is_mylocationvisibleto);
            // Unlike updataUserIsShare, this result is posted, on updateUserLiveData.
            DataResponse<UpdateUserForFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class).updateUserForFriend(setMyShareForFriendLocationReq);
            updateUserLiveData.postValue(dataResponse);
        });
    }

    public void friendIsShare(String friendId) {
        AppExecutors.runNetworkIO(() -> {
            // The app's package name is sent alongside friendId, so the query is tied to this
            // application's id.
            DataResponse<FriendIsShareRes> friendIsShareResApiResponse = HttpUtils.getService(HttpApiService.class).friendIsShare(getApplication().getPackageName(), friendId);
            friendIsShareLiveData.postValue(friendIsShareResApiResponse);
        });
    }
}
