/*
 * Turns an HTML string into a SpannableStringBuilder and can replace each link span with a
 * ClickableSpan. setTextViewHTML is the entry point: it parses the markup with toSpanned, then
 * passes each URLSpan to replaceUrlSpan. The ClickableSpan keeps the TextViewParams, context and
 * flags of that call. On a tap it either logs an analytics event and opens the link with an
 * ACTION_VIEW intent, or starts the given activity with the link in its extras.
 */
package com.caltemex.utils.texts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.caltemex.utils.global.Analytics;

import java.net.MalformedURLException;
import java.net.URL;

public class HtmlParser {

    public static String TAG = "HtmlParser";

    /**
     * Holds the values the click handler reads; id goes into the analytics bundle only when it is
     * an Integer or a String.
     */
    public static class TextViewParams {
        public String source;
        public Object id;
        public String title;
        public String html;

        public TextViewParams(String source, Object id, String title, String html) {
            this.source = source;
            this.id = id;
            this.title = title;
            this.html = html;
        }
    }

    /**
     * Parsing the html text in SpannedString text, with the special of the OS release
     */
    private static Spanned toSpanned(String source) {
        // CRLF pairs become <br/> first because HTML parsing collapses raw line breaks into
        // spaces; a lone "\n" is not converted. The source must not be null, and setTextViewHTML
        // checks this before calling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source.replace("\r\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source.replace("\r\n", "<br/>"));
        }
    }

    private static void replaceUrlSpan(SpannableStringBuilder strBuilder,
                                       final URLSpan span,
                                       final Context context,
                                       final TextViewParams params,
                                       final Class activityClass,
                                       final Boolean external,
                                       final String analyticsEvent) {

        // The clickable span reuses the link's start, end and flags, so the tappable range and
        // span behaviour match the original anchor text.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        strBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                // Must not be null, since the Boolean is unboxed here.
                if(external) {
                    if(params.id instanceof Integer) {
                        data.putInt("identifier", (int) params.id);
                    } else if(params.id instanceof String) {
                        data.putString("identifier", (String) params.id);
                    }
                    data.putString("name", params.title);
                    data.putString("url", span.getURL());
                    data.putString("originItemType", params.source);
                    Analytics.getInstance(context).logEvent("openScreen", data, analyticsEvent);
                    // Open the url in the browser
                    try {
                        // Building a URL checks the href. A relative link such as "page.html"
                        // throws MalformedURLException, which is only printed, so the tap opens
                        // nothing after the event has already been logged.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(new URL(span.getURL()).toString()));
                        // NEW_TASK lets startActivity work when the context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (final MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Going to the WebView inside the app
                    Intent intent = new Intent(context, activityClass);
                    // This branch logs no analytics event and uses its own key names: the title,
                    // the fixed destination "webview" and the URL.
                    data.putString("nameKey", params.title);
                    data.putString("destKey", "webview");
                    data.putString("urlKey", span.getURL());
                    intent.putExtras(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // Only delegates to the default, so links keep the standard link colour and
                // underline.
                super.updateDrawState(ds);
            }
        }, start, end, flags);
        // Removing the URLSpan leaves only the custom span to handle the click.
        strBuilder.removeSpan(span);
    }

    /**
     * Structure the html inside the textView with ClickableText
     */
    public static SpannableStringBuilder setTextViewHTML(final TextViewParams params,
                                                         final Context context,
                                                         final Class activityClass,
                                                         final String analyticsEvent,
                                                         final Boolean external,
                                                         final Boolean replaceUrlSpanToClickable) {
        Spanned bodyHtml;
        SpannableStringBuilder strBuilder;
        // If params or its html is null, an empty builder is returned and link handling is
        // skipped.
        if (params != null && params.html != null) {
            bodyHtml = toSpanned(params.html);
            strBuilder = new SpannableStringBuilder(bodyHtml);
        } else {
            strBuilder = new SpannableStringBuilder("");
            Log.w(TAG, "setTextViewHTML: The content HTML is null");
            return strBuilder;
        }
        // Must not be null, since the Boolean is unboxed here; when it is false, the parsed
        // URLSpans are kept as they are.
        if(replaceUrlSpanToClickable) {
            // bodyHtml's length equals the builder's length because the builder was copied from
            // it, so this covers the whole text.
            URLSpan[] urls = strBuilder.getSpans(0, bodyHtml.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                replaceUrlSpan(strBuilder, span , context, params, activityClass, external, analyticsEvent);
            }
        }
        return strBuilder;
    }
}
