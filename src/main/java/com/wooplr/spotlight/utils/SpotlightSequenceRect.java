/*
 * Runs a guided tour as a queue of spotlight builders shown one after another, held in a single
 * static instance tied to one activity. Callers get the instance, add steps with addSpotlight or
 * addCustomSpotlight, then call startSequence. Each step built by addSpotlight calls playNext when
 * the user clicks and ends the tour if the user skips. resetTour drops the static instance, so the
 * next getInstance call starts with an empty queue.
 */
package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightViewRect;

import java.util.LinkedList;
import java.util.Queue;

public class SpotlightSequenceRect {

	private final String TAG = "Tour Sequence";
	private Activity activity;
	private SpotlightConfig config;
	/**
	 * Shared across calls and set to null by resetTour, which also clears the queue.
	 */
	private static SpotlightSequenceRect instance;
	private Queue<SpotlightViewRect.Builder> queue;
	private boolean started = false;

	private SpotlightSequenceRect(Activity activity) {
		Log.d(TAG,"NEW TOUR_SEQUENCE INSTANCE");
		this.activity = activity;
		queue = new LinkedList<>();
	}

	/**
	 * The activity is captured when the instance is created; a call with a different activity
	 * starts a fresh instance. Every call replaces the config, with null meaning the defaults in setConfig.
	 */
	public static SpotlightSequenceRect getInstance(Activity activity, SpotlightConfig config) {
		if (instance != null && instance.activity != activity)
			instance.resetTour();
		if (instance == null)
			instance = new SpotlightSequenceRect(activity);
		instance.setConfig(config);
		return instance;
	}

	public SpotlightSequenceRect addCustomSpotlight(SpotlightViewRect.Builder builder, SpotlightListener listener) {
		// The caller's listener replaces any listener already on the builder, so that listener
		// must call playNext itself for the tour to move on.
		builder.setListener(listener);
		queue.add(builder);
		// Returns the static instance rather than this; the two differ only after resetTour.
		return instance;
	}

	public SpotlightSequenceRect addSpotlight(View target, String heading, String subHeading, String usageId) {
		Log.d(TAG,"Adding " + usageId);
		// Each step uses the config in force when it is added, so a later getInstance call with
		// another config does not change steps already queued.
		SpotlightViewRect.Builder builder = new SpotlightViewRect.Builder(activity)
				.setConfiguration(config)
				.headingTvText(heading)
				.usageId(usageId)
				.subHeadingTvText(subHeading)
				.target(target)
				.setListener(new SpotlightListener() {
					@Override
					public void onUserClicked(String s) {
						playNext();
					}
					@Override
					public void onUserSkip(String usageId) {
						resetTour();
					}

					@Override
					public void onSpotlightFinished() {
					}


				}).enableDismissAfterShown(true);

		queue.add(builder);
		return instance;
	}

	
	public void startSequence() {
		if(queue.isEmpty()) {
			Log.d(TAG,"EMPTY SEQUENCE");
			return;
		}
		started = true;
		// Polling removes the step, so the queue only ever holds steps that have not yet been
		// shown.
		queue.poll().show();
	}

	public void playNext() {

		SpotlightViewRect.Builder builder = queue.poll();
		// A null builder means the last step has already been shown, so the tour ends and the
		// singleton is reset.
		if(builder!=null) {
			builder.show().setReady(true);
		}
		else {
			Log.d(TAG,"END OF QUEUE");
			started = false;
			resetTour();
		}
		
	}

	public void resetTour() {
		// Clearing the static field makes the next getInstance call create a new instance with an
		// empty queue.
		instance = null;
		queue.clear();
		activity = null;
		config = null;
	}

	private void setConfig(SpotlightConfig config) {
		// A null config is replaced by defaults: dismiss on touch, a near-opaque black mask,
		// reveal animation on, a 400 ms line animation, and heading and subheading text sizes of
		// 32 and 16.
		if (config == null) {
			config = new SpotlightConfig();
			config.setDismissOnTouch(true);
			config.setMaskColor(Color.argb(240, 0, 0, 0));
			config.setHeadingTvColor(Color.parseColor("#eb273f"));
			config.setHeadingTvSize(32);
			config.setSubHeadingTvSize(16);
			config.setSubHeadingTvColor(Color.parseColor("#ffffff"));
			config.setPerformClick(false);
			config.setRevealAnimationEnabled(true);
			config.setLineAnimationDuration(400);

		}
		this.config = config;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}
}
