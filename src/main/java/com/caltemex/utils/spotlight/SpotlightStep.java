/*
 * Describes one spotlight in a tour: the target view, the usage id used to look up its texts,
 * whether it is drawn as a circle or a rectangle, and optional actions. SpotlightUtils runs those
 * actions before showing the spotlight and after the user clicks it.
 */
package com.caltemex.utils.spotlight;

import android.view.View;

import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightStep {

    private View view;
    private String viewId;
    private SpotlightUtils.ViewType viewType;
    private SpotlightListener.ISpotlightItemActions spotlightListenerActions;

    public SpotlightStep(View view, String idUsage, SpotlightUtils.ViewType viewType, SpotlightListener.ISpotlightItemActions... actions) {
        this.view = view;
        this.viewId = idUsage;
        this.viewType = viewType;
        // Only the first action is kept and extra varargs are ignored. Passing none gives null,
        // which SpotlightUtils checks before each call.
        this.spotlightListenerActions = (actions != null && actions.length > 0) ? actions[0] : null;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public SpotlightUtils.ViewType getViewType() {
        return viewType;
    }

    public void setViewType(SpotlightUtils.ViewType viewType) {
        this.viewType = viewType;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public SpotlightListener.ISpotlightItemActions getSpotlightListenerActions() {
        return spotlightListenerActions;
    }

    public void setSpotlightListenerActions(SpotlightListener.ISpotlightItemActions spotlightListenerActions) {
        this.spotlightListenerActions = spotlightListenerActions;
    }

}
