/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

import standin.AdStandIn;

/** One loaded express ad: render makes its placeholder view, which the app shows. */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context) {
        view = AdStandIn.placeholder(context, TTAdSdk.AD_COLOR);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder offers no dislike reasons. */
    public List<FilterWord> getFilterWords() {
        return null;
    }

    /** The placeholder has no dislike button, so the callback is never asked. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** A click on the placeholder opens a page; it starts no download. */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()), 0);
        AdStandIn.whenShown(view, () -> listener.onAdShow(view, getInteractionType()));
    }

    /** Shows the rendered ad in a dialog over the activity; closing the dialog dismisses it. */
    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.showInDialog(activity, view, dialog -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }
}
