/*
 * One tab page of navigation text. It holds an HTML content string and a title set by the caller,
 * renders both into a single text view once the view exists, and makes links in that text
 * clickable.
 */
package com.caltemex.features.navtext.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.databinding.FragmentNavTextContentBinding;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.utils.texts.HtmlParser;

public class NavTextContentFragment extends Fragment {

    /**
     * Kept in plain fields rather than fragment arguments, so they must be set on the instance
     * before its view is created.
     */
    private String content;
    private String title;
    private FragmentNavTextContentBinding binding;

    /**
     * Sets only the content; title stays null unless setTitle is also called.
     */
    public static NavTextContentFragment newInstance(String content) {

        NavTextContentFragment fragment = new NavTextContentFragment();
        fragment.setContent(content);
        return fragment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_text_content, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // HtmlParser turns the title and HTML content into styled text whose links open
        // WebViewActivity. The text view needs LinkMovementMethod for those links to respond to
        // taps.
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Navigation Text", -1, title, content);

        binding.textContentFragment.setText(HtmlParser.setTextViewHTML(textViewParams, getContext(), WebViewActivity.class, "Produccion", false, true));
        binding.textContentFragment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
