/*
 * Activity that only creates the main and friend view models in onCreate, for code in the same
 * package to read. AndroidViewModelFactory.create builds a fresh instance on each call instead of
 * fetching one from a ViewModelStore, so a recreated activity gets new view models.
 */
package com.dallavex.kxx;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;

import com.dallavex.kxx.ui.viewmodel.FriendViewModel;
import com.dallavex.kxx.ui.viewmodel.MainViewModel;

public class MainActivity extends Activity {
    MainViewModel mainViewModel;
    FriendViewModel friendViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidViewModelFactory factory = AndroidViewModelFactory.getInstance(getApplication());
        mainViewModel = factory.create(MainViewModel.class);
        friendViewModel = factory.create(FriendViewModel.class);
    }
}
