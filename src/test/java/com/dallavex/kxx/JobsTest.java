/*
 * Drives both view models end to end against KxxServer, started once on a free local port, with
 * MainActivity built under Robolectric to obtain them. Each step sets APPConfig's user name, which
 * becomes the userName header of later requests, queues view-model calls, then calls settle before
 * reading their LiveData. Both tests share one server, so users and records persist between them
 * and ids are read from replies, not assumed.
 */
package com.dallavex.kxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallavex.kxx.net.req.FriendPathReq;
import com.dallavex.kxx.stubs.KxxServer;
import com.dallavex.kxx.ui.viewmodel.FriendViewModel;
import com.dallavex.kxx.ui.viewmodel.MainViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private MainViewModel main;
    private FriendViewModel friends;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the server pick a free port, and the base URL is set before any activity or
        // service is built.
        APPConfig.baseUrl = "http://127.0.0.1:" + KxxServer.start(0, "Hangzhou") + "/";
    }

    @Before
    public void startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("com.dallavex.kxx", activity.getPackageName());
        main = activity.mainViewModel;
        friends = activity.friendViewModel;
    }

    /** Runs the jobs so far and delivers their posts. */
    private static void settle() throws Exception {
        // The single network thread runs tasks in order, so this no-op finishing means every
        // earlier job has finished.
        FutureTask<Object> done = new FutureTask<>(() -> null);
        AppExecutors.runNetworkIO(done);
        done.get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void friendsShareTheirLocations() throws Exception {
        APPConfig.setUserName("amy");
        main.checkSendFriendRequest("bob");
        settle();
        // Bob has sent nothing yet, so the server doesn't know him and answers code 400.
        assertFalse(main.checkSendFriendLiveData.getValue().isSuccess());
        APPConfig.setUserName("bob");
        // Any request under bob's name registers him as a user.
        main.queryLocation();
        settle();
        APPConfig.setUserName("amy");
        // These reach the server in the order made: the first check and the add pass, then the
        // second check and second add fail because amy's request to bob is already open.
        main.checkSendFriendRequest("bob");
        friends.addFriend("bob");
        friends.checkSendFriendRequest("bob");
        main.addFriend("bob");
        settle();
        assertTrue(main.checkSendFriendLiveData.getValue().getData().isCanSend());
        assertTrue(friends.addFriendLiveData.getValue().isSuccess());
        assertFalse(friends.checkSendFriendLiveData.getValue().getData().isCanSend());
        assertFalse(main.addFriendLiveData.getValue().isSuccess());

        APPConfig.setUserName("bob");
        friends.queryFriendRequest(1, 10);
        settle();
        // Accepting makes each user a friend of the other, and each friend entry's id is that
        // friend's user id.
        friends.dealFriendRequest(friends.queryFriendRequestLiveData.getValue().getData().getList().get(0).getId(), true);
        main.queryFriend(1, 10);
        settle();
        assertTrue(friends.dealFriendLiveData.getValue().isSuccess());
        // The id depends on which test created users first, so it is read here.
        long amyId = main.queryFriendLiveData.getValue().getData().getList().get(0).getId();

        APPConfig.setUserName("amy");
        friends.queryFriend(1, 10);
        settle();
        long bob = friends.queryFriendLiveData.getValue().getData().getList().get(0).getId();
        String bobId = String.valueOf(bob);
        friends.updateFriendType(bobId, "1");
        // Type 0 matches only unmarked friends, and bob was marked 1 just before, so the list
        // comes back empty.
        friends.queryFriend(0, 1, 10);
        friends.updataUserIsShare(false);
        friends.findUserIsShare(String.valueOf(amyId));
        friends.updataUserForFriendIsShare(bobId, true);
        main.requestFriendLocation(bobId);
        settle();
        assertTrue(friends.typeFriend.getValue());
        assertTrue(friends.queryFriendLiveData.getValue().getData().getList().isEmpty());
        // The 0 comes from updataUserIsShare(false), which ran before the find.
        assertEquals(0, (int) friends.findUserLiveData.getValue().getData().getIs_locationvisible());
        assertEquals("1", friends.updateUserLiveData.getValue().getData().getIs_mylocationvisibleto());

        // Amy's location request is the first: id 1.
        APPConfig.setUserName("bob");
        // Status 1 makes bob's entry for amy visible; friendIsShare reads it together with bob's
        // own flag, still 1.
        main.dealFriendLocationRequest("1", "1");
        settle();
        APPConfig.setUserName("amy");
        friends.friendIsShare(bobId);
        // friendId is bob and userId is amy; the link goes on both sides.
        friends.deleteFriend(bob, amyId);
        settle();
        assertTrue(friends.friendIsShareLiveData.getValue().getData().isShare());
        assertTrue(friends.deleteFriendLiveData.getValue().isSuccess());
    }

    @Test
    public void locationsCitiesAndLogout() throws Exception {
        APPConfig.setUserName("eve");
        main.addLocation("West Lake", "30.25", "120.15");
        main.addLocation("Xixi", "30.27", "120.06");
        // After two records the most recent is Xixi, and the total counts both although the page
        // size is 1.
        friends.findRecentLocationRecord("eve");
        friends.getAllPath(new FriendPathReq("eve", 1, 1));
        main.isCityFree("Hangzhou");
        settle();
        assertTrue(main.addLocationLiveData.getValue().isSuccess());
        assertEquals("Xixi", friends.findFriendLocationLiveData.getValue().getData().getAddress());
        assertEquals(2, friends.allPath.getValue().getTotal());
        assertTrue(main.cityFreeLiveData.getValue().getData().isFree());
        // No user is named nobody, so this reply fails and allPath ends up null.
        friends.getAllPath(new FriendPathReq("nobody", 1, 10));
        // Logout comes last because the server refuses every later request from a logged-out user.
        friends.logoutUser();
        settle();
        assertNull(friends.allPath.getValue());
        assertTrue(friends.logoutUserLiveData.getValue().isSuccess());
    }
}
