/*
 * Builds a page as a FrameLayout with a generated id. Once the view exists, it places the content
 * fragment into that frame through the child fragment manager. Taps on the frame go to the
 * listener the Carrousel set, which reports the page's position. The content and the listener live
 * only in fields, not in arguments or saved state.
 */
package com.talnedex.carrousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of a {@link Carrousel}: a frame that shows the given content fragment and reports taps
 * on it. The content is held in a field, so a page recreated by the system comes back empty.
 */
public class CarrouselViewFragment extends Fragment {

    private Fragment content;
    private View.OnClickListener clickListener;
    /**
     * Generated once and kept for the fragment's life, so a rebuilt view keeps the same id and the
     * child fragment manager finds content it already placed there.
     */
    private int frameId = View.NO_ID;

    public static CarrouselViewFragment newInstance(Fragment content) {
        CarrouselViewFragment fragment = new CarrouselViewFragment();
        fragment.content = content;
        return fragment;
    }

    public Fragment getContent() {
        return content;
    }

    void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        if (frameId == View.NO_ID) {
            frameId = View.generateViewId();
        }
        frame.setId(frameId);
        // Reads the field at tap time, so a listener set after the view exists still receives
        // taps.
        frame.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the content only while the frame holds no fragment, so rebuilding the view over
        // existing child fragments does not add it twice.
        if (content != null && getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), content).commit();
        }
    }
}
