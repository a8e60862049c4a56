package net.cyritro.dynsymposium.utils.texts;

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

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Converts HTML strings into spannables whose links open either an external
 * browser or an internal webview activity
 */
public class SymHtmlParser {

    public static String TAG = "SymHtmlParser";

    private static Spanned toSpanned(String html) {
        Spanned result;
        // CRLF line breaks become HTML breaks, because Html.fromHtml collapses raw newlines; a
        // lone "\n" is not converted.
        String htmlNewLines = html.replace("\r\n", "<br/>");

        // The mode flag overload only exists from API 24; LEGACY keeps the old block spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(htmlNewLines, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(htmlNewLines);
        }

        return result;
    }

    /**
     * Replaces the url span
     *
     * @param htmlText Builder where we are going to replace the span with internal IDs,
     *                 source an name info
     * @param external Flags if the URL is an external or an internal link
     * @param span     Span that contains the URLSpan info
     * @param context
     * @param linkName
     * @param c
     */
    private static void replaceLinkSpan(final SpannableStringBuilder htmlText, final Boolean external, final URLSpan span, final Context context, final String linkName, final Class c) {
        // Position and flags are read before removal so the clickable span covers the same text.
        int start = htmlText.getSpanStart(span);
        int end = htmlText.getSpanEnd(span);
        int flags = htmlText.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // External links must parse as java.net.URL; a malformed one is ignored on click.
                if (external) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new URL(span.getURL()).toString()));
                        // NEW_TASK lets a non-activity context start the activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context, c);

                    Bundle bundle = new Bundle();
                    bundle.putString("nameKey", linkName);
                    // The receiving class reads these key names, so they are a contract with it.
                    bundle.putString("destKey", "webview");
                    bundle.putString("urlKey", span.getURL());
                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        htmlText.setSpan(clickable, start, end, flags);
        htmlText.removeSpan(span);
    }

    /**
     * Replaces the url span with one that also carries the internal ID and source
     *
     * @param htmlText   Builder where we are going to replace the span with internal IDs,
     *                   source an name info
     * @param external   Flags if the URL is an external or an internal link
     * @param span       Span that contains the URLSpan info
     * @param context
     * @param linkName
     * @param linkSource
     * @param linkId
     * @param c
     */
    private static void replaceLinkSpanWithId(
            final SpannableStringBuilder htmlText,
            final Boolean external,
            final URLSpan span,
            final Context context,
            final String linkName,
            final String linkSource,
            final Object linkId,
            final Class c) {

        int start = htmlText.getSpanStart(span);
        int end = htmlText.getSpanEnd(span);
        int flags = htmlText.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (external) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new URL(span.getURL()).toString()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context, c);

                    Bundle bundle = new Bundle();
                    bundle.putString("nameKey", linkName);
                    bundle.putString("destKey", "webview");
                    bundle.putString("urlKey", span.getURL());

                    // The ID type decides whether idKey is stored as an int or a String; other
                    // types are dropped.
                    if (linkId instanceof Integer) {
                        bundle.putInt("idKey", (int) linkId);

                    } else if (linkId instanceof String) {
                        bundle.putString("idKey", (String) linkId);
                    }

                    bundle.putString("sourceKey", linkSource);

                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        // Deletes the previous span and changes its internal href
        htmlText.setSpan(clickable, start, end, flags);
        htmlText.removeSpan(span);
    }

    /**
     * Sets the string in html to a textview
     *
     * @param textViewParams
     * @param context        Context used to launch the links
     * @param c              Class that will handle the ClickableSpan that is going to launch a WebView
     * @return A SpannableStringBuilder
     */
    public static SpannableStringBuilder setTextViewHTML(
            TextViewParams textViewParams,
            final Context context,
            final Class c,
            Boolean... params) {

        // A null HTML string gives an empty builder rather than null.
        if (textViewParams.html == null) {
            SpannableStringBuilder text = new SpannableStringBuilder("");
            Log.w(TAG, "setTextViewHTML: The content HTML is null");
            return text;
        } else {
            Spanned sequence = toSpanned(textViewParams.html);

            SpannableStringBuilder htmlText = new SpannableStringBuilder(sequence);

            // With no flags, links are replaced and opened internally; params[0] replaces the
            // links and params[1] sets external.
            Boolean replaceURLsWithIds = true;
            Boolean external = false;

            if (params != null && params.length > 0) {
                replaceURLsWithIds = params[0];

                if (params.length > 1) {
                    external = params[1];
                }
            }

            if (replaceURLsWithIds) {
                // Spans are collected before the loop, because each replacement changes the span
                // set.
                URLSpan[] urls = htmlText.getSpans(0, sequence.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    replaceLinkSpanWithId(htmlText, external, span, context, textViewParams.title,
                            textViewParams.source, textViewParams.id, c);
                }
            }

            return htmlText;
        }
    }

    /**
     * Sets the string in html to a textview
     *
     * @param linkName
     * @param html       String with the info to be shown
     * @param context
     * @param c
     * @param params
     * @return A SpannableStringBuilder
     */
    public static SpannableStringBuilder setTextViewHTML(
            String linkName,
            String html,
            final Context context,
            final Class c,
            Boolean... params) {

        if (html == null) {
            SpannableStringBuilder text = new SpannableStringBuilder("");
            Log.w(TAG, "setTextViewHTML: The content HTML is null");
            return text;
        } else {
            Spanned sequence = toSpanned(html);

            SpannableStringBuilder htmlText = new SpannableStringBuilder(sequence);

            Boolean replaceURLs = true;
            Boolean external = false;

            if (params != null && params.length > 0) {
                replaceURLs = params[0];

                if (params.length > 1) {
                    external = params[1];
                }
            }

            if (replaceURLs) {
                URLSpan[] urls = htmlText.getSpans(0, sequence.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    replaceLinkSpan(htmlText, external, span, context, linkName, c);
                }
            }

            return htmlText;
        }
    }

    /**
     * The textView params needed to find and replace the urls with deep links
     */
    public static class TextViewParams {
        /**
         * These fields feed the extras of the internal link: title becomes nameKey, source becomes
         * sourceKey and id becomes idKey.
         */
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


}
