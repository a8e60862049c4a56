/*
 * Plays one YouTube video whose id comes from the intent extra "youtubeVideoId". onCreate binds
 * the layout, sets up a toolbar with a white back arrow and starts player initialization, which
 * reports back through the two listener callbacks. The success callback stores the player and
 * loads the video; the resume, pause and destroy hooks act only once a player is stored. A failure
 * shows the library's recovery dialog when the error is recoverable, and a toast otherwise.
 */
package com.caltemex.utils.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.caltemex.R;
import com.caltemex.databinding.ActivityYoutubePlayerBinding;
import com.caltemex.utils.navigation.NavigationManager;

import net.cyritro.libuniversiacore.ApiUtils;

public class YoutubeGenericActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayer player;

    private ActivityYoutubePlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        // Data binding sets the content view and returns the binding that gives access to the
        // toolbar and the player view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player);

        setupToolbar();
        initPlayer();
    }

    @Override
    protected void onResume() {
        // Playback continues on resume only after a first successful initialisation.
        super.onResume();
        if(player != null){
            player.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Pausing alongside the activity keeps playback in step with the screen.
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releasing on destroy frees the player that onInitializationSuccess stored.
            player.release();
        }
    }

    private void setupToolbar() {
        setActionBar(binding.tbYouTubePlayerView);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow =  ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // SRC_ATOP with opaque white tints the back arrow's drawn pixels white and leaves
            // transparent areas as they are.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0xFFFFFFFF, BlendModeCompat.SRC_ATOP));
            getActionBar().setHomeAsUpIndicator(upArrow);
            // An empty title leaves only the back arrow on the toolbar.
            getActionBar().setTitle("");
        }

        // A tap on the navigation icon follows the same path as the system back action.
        binding.tbYouTubePlayerView.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void initPlayer() {
        // Initialization runs asynchronously; this activity is the listener, so the result arrives
        // in one of the two callbacks below.
        binding.youtubePlayerView.initialize(ApiUtils.getKey("release"), this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // Shows the library's recovery dialog with request code 1.
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // The message includes the result's string form, so the failure reason is visible in
            // the toast.
            String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
            NavigationManager.showCustomToast(this, errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // On a restored initialization the player is not stored, so the lifecycle hooks skip it
        // and no video is loaded.
        if (!wasRestored) {
            this.player = youTubePlayer;
            // The video id comes from the launching intent, and playback starts right after
            // loading.
            this.player.loadVideo(getIntent().getStringExtra("youtubeVideoId"));
            this.player.play();
        }

    }

}
