/*
 * Plays one YouTube video in a YouTubePlayerView. When both a video and its channel arrive as
 * parcelable extras, it also shows their title, channel, publish date, subscriber count and video
 * count. onCreate reads the extras first because the action bar title and the detail panel depend
 * on them, then starts player initialisation. The player exists only after
 * onInitializationSuccess, so the lifecycle callbacks check it for null before playing, pausing or
 * releasing. Large counts are shortened by format into one-decimal abbreviations such as k, M and
 * G.
 */
package com.caltemex.features.social.mvvm.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.caltemex.databinding.ActivityYoutubePlayerSocialBinding;
import com.caltemex.global.models.YoutubeChannel;
import com.caltemex.global.models.YoutubeVideo;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.global.AnalyticsInterface;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import net.cyritro.libuniversiacore.ApiUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Extends YouTubeBaseActivity rather than an AppCompat activity, so it uses the framework action
 * bar through setActionBar and getActionBar.
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, AnalyticsInterface {

    //Key para enviar el youtube channel por medio del intent que abre la actividad
    public static final String CHANNEL_YOUTUBE_KEY = "mYoutubeChannel";

    //Key para enviar un video por medio de un intent
    public static final String VIDEO_YOUTUBE_KEY = "youtubeVideo";

    //Data binding
    private ActivityYoutubePlayerSocialBinding binding;

    //Youtube  video
    private YoutubeVideo video;

    //Youtube channel
    private YoutubeChannel channel;

    //Declaración del player
    private YouTubePlayer player;


    //Constants
    private final String formatPattern = "%s%s%s";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player_social, null);
        video = getIntent().getParcelableExtra(VIDEO_YOUTUBE_KEY);
        channel = getIntent().getParcelableExtra(CHANNEL_YOUTUBE_KEY);
        setupActionBar();
        initPlayer();
        bindDetails();
        // A new Bundle is passed because logAnalytics writes screenName into it.
        logAnalytics(new Bundle());
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Resumes playback on resume once a player exists.
            player.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( player != null ) player.release();
    }

    private void setupActionBar() {
        setActionBar(binding.tbYoutubeDetail);
        if ( getActionBar() != null ) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(true);
            // The title is only set when a video extra is present.
            if (video != null) getActionBar().setTitle(video.snippet.title);

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
            assert drawable != null;
            // The back arrow is tinted with the app's primary colour to stand out on the white
            // toolbar set below.
            drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
            getActionBar().setHomeAsUpIndicator(drawable);
        }
        binding.tbYoutubeDetail.setBackgroundColor(Color.WHITE);
        binding.tbYoutubeDetail.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }


    private void initPlayer() {
        // Initialisation is asynchronous; the result comes back through onInitializationSuccess or
        // onInitializationFailure on this activity.
        binding.youtubePlayerView.initialize(ApiUtils.getKey("release"), this);
    }

    private void bindDetails() {
        // Details need both extras; if either is missing, the detail panel is hidden and the
        // player is centred in its container.
        if (video != null && channel != null) {

            binding.tbYoutubeDetail.setTitle(video.snippet.title);
            binding.videoDetailTitle.setText(video.snippet.title);
            binding.videoDetailChannel.setText(video.snippet.channelTitle);
            binding.videoDetailPublishedAt.setText(DateUtils.getTimeFromDate(DateUtils.DateFormat.NORMAL_FORMAT,video.snippet.publishedAt));
            // Counts come as strings and pass through Long.parseLong, which throws
            // NumberFormatException on non-numeric text; a count of 1234 is shown as 1.2k, a
            // space, then the subscribers label.
            binding.channelDetailSubs.setText(String.format(formatPattern, format(Long.parseLong(channel.statistics.subscriberCount)), " ", getResources().getString(R.string.LABEL_YOUTUBE_SUSCRIBERS)));
            binding.channelDetailVideos.setText(String.format(formatPattern, format(Long.parseLong(channel.statistics.videoCount)), " ", getResources().getString(R.string.LABEL_YOUTUBE_VIDEOS)));
            BitmapsUtils.GlideLoadImage(getApplicationContext(), channel.snippet.thumbnails.medium.url, R.drawable.ic_youtube, binding.channelDetailImage, null, null, true, true, null);

            // Tapping the channel image leaves the screen the same way the toolbar arrow does.
            binding.channelDetailImage.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    YoutubePlayerActivity.this.onBackPressed();
                }
            });
        } else {
            binding.containerYoutube.setGravity(Gravity.CENTER);
            binding.detailContents.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // The error dialog uses request code 1, which onActivityResult watches in order to try
            // initialisation again.
            errorReason.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
            NavigationManager.showCustomToast(this, errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {
        // On a restored player the field is left unset, so the lifecycle callbacks do not drive
        // that player.
        if (!wasRestored) {
            player = youTubePlayer;
            // The id comes from the video's contentDetails when the parcelable extra is present,
            // otherwise from the youtubeVideoId string extra.
            player.loadVideo(video != null ? video.contentDetails.videoId : getIntent().getStringExtra("youtubeVideoId"));
            player.play();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result for request code 1 retries initialisation, whatever resultCode the dialog
        // returned.
        if (requestCode == 1) {
            binding.youtubePlayerView.initialize(ApiUtils.getKey("release"), this);
        }
    }

    /**
     * Thresholds in powers of 1000 mapped to their suffix letters; floorEntry relies on the
     * TreeMap's key ordering.
     */
    private static final NavigableMap<Long, String> abbreviationsByMagnitude;


    static {
        abbreviationsByMagnitude = new TreeMap<>();
        abbreviationsByMagnitude.put(1000L, "k");
        abbreviationsByMagnitude.put(1000_000L, "M");
        abbreviationsByMagnitude.put(1000_000_000L, "G");
        abbreviationsByMagnitude.put(1000_000_000_000L, "T");
        abbreviationsByMagnitude.put(1000_000_000_000_000L, "P");
        abbreviationsByMagnitude.put(1000_000_000_000_000_000L, "E");
    }

    /**
     * Metodo utilizado para abreviar un numero
     *
     * @param value valor a reducir
     * @return valor formateado
     */
    public static String format(long value) {

        // Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // Negatives are formatted as their magnitude with a leading minus: -1500 gives -1.5k.
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // floorEntry picks the largest threshold not above value; it is never null here because
        // value is at least 1000. For 2,500,000 it returns 1,000,000 with M.
        Map.Entry<Long, String> e = abbreviationsByMagnitude.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Continuing the example, 2,500,000 / 100,000 gives 25.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal shows only below ten whole units and when the tenths digit is non-zero: 25
        // gives true, 20 gives false, and 150 (from 15,000) is not below 100.
        boolean hasDecimal = (truncated < 100) && (truncated / 10d) != (truncated / 10);
        // So 25 becomes 2.5M, 20 becomes 2M and 150 becomes 15k; Long.MAX_VALUE lands in the E
        // range as 9.2E.
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    @Override
    public void logAnalytics(Bundle parameters,String ... params) {
        // screenName is added to the caller's bundle, so the bundle must be non-null.
        parameters.putString("screenName","youtubePlayer");
        Analytics.getInstance(this).logEvent("openScreen", parameters, "Produccion");
    }
}
