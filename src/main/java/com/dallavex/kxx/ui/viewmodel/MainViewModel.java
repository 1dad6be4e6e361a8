/*
 * Backs the main screen's server calls: saving the current location, asking for or answering a
 * friend's location request, friend checks and adds, friend listing and a city lookup. Each method
 * runs one HttpApiService call inside AppExecutors.runNetworkIO. Five methods post the raw
 * response to their own MutableLiveData with postValue. requestFriendLocation,
 * dealFriendLocationRequest and queryLocation keep no result. The friend methods mirror
 * FriendViewModel's but use separate LiveData instances, so results do not cross between the two
 * view models.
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
import com.dallavex.kxx.net.req.AddLocaitonReq;
import com.dallavex.kxx.net.req.AskForFriendLocationReq;
import com.dallavex.kxx.net.req.CityFreeReq;
import com.dallavex.kxx.net.req.ReplyFriendLocationReq;
import com.dallavex.kxx.net.res.AddLocationRes;
import com.dallavex.kxx.net.res.CheckSendFriendRes;
import com.dallavex.kxx.net.res.IsCityFreeRes;
import com.dallavex.kxx.net.res.QueryFriendRes;

public class MainViewModel extends BaseViewModel {

    /**
     * Each field receives the unmodified response of one method; observers must check success
     * themselves.
     */
    public final MutableLiveData<DataResponse<AddLocationRes>> addLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Latitude and longitude are strings and are forwarded as given, with no parsing or range
     * check.
     */
    public void addLocation(String addressStr, String latitude, String longitude) {
        AppExecutors.runNetworkIO(() -> {
            AddLocaitonReq addLocaitonReq = new AddLocaitonReq(addressStr, latitude, longitude);
            DataResponse<AddLocationRes> dataResponse = HttpUtils.getService(HttpApiService.class).addLocation(addLocaitonReq);
            addLocationLiveData.postValue(dataResponse);
        });
    }

    /**
     * The response is dropped and nothing is posted, so the caller gets no confirmation of success
     * or failure.
     */
    public void requestFriendLocation(String friendId) {
        AppExecutors.runNetworkIO(() -> {
            AskForFriendLocationReq askForFriendLocationReq = new AskForFriendLocationReq(friendId);
            HttpUtils.getService(HttpApiService.class).requestFriendLocation(askForFriendLocationReq);
        });
    }

    /**
     * requestId and status are forwarded as given; as with requestFriendLocation, no result
     * reaches the UI.
     */
    public void dealFriendLocationRequest(String requestId, String status) {
        AppExecutors.runNetworkIO(() -> {
            ReplyFriendLocationReq replyFriendLocationReq = new ReplyFriendLocationReq(requestId, status);
            HttpUtils.getService(HttpApiService.class).dealFriendLocationRequest(replyFriendLocationReq);
        });
    }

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
     * The user name is read from APPConfig when the task runs, so it reflects the account at that
     * moment.
     */
    public void queryFriend(int pageNum, int pageSize) {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            DataResponse<QueryFriendRes> dataResponse = HttpUtils.getService(HttpApiService.class).queryFriend(userName, pageNum, pageSize);
            queryFriendLiveData.postValue(dataResponse);
        });
    }

    /**
     * The returned records are neither stored nor posted.
     */
    public void queryLocation() {
        AppExecutors.runNetworkIO(() -> {
            String userName = APPConfig.getUserName();
            HttpUtils.getService(HttpApiService.class).queryLocationRecord(userName);
        });
    }

    /**
     * cityName is wrapped in a CityFreeReq, and the response is posted unchanged on
     * cityFreeLiveData.
     */
    public void isCityFree(String cityName) {
        AppExecutors.runNetworkIO(() -> {
            CityFreeReq cityFreeReq = new CityFreeReq(cityName);
            DataResponse<IsCityFreeRes> isCityFreeResApiResponse = HttpUtils.getService(HttpApiService.class).isCityFree(cityFreeReq);
            cityFreeLiveData.postValue(isCityFreeResApiResponse);
        });
    }
}
