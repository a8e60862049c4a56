/*
 * Base fragment that forwards loader, loading-flag and click checks to its host when the host is a
 * SymBaseActivity; otherwise setters do nothing and getters return false, including while
 * detached.
 */
package net.cyritro.dynsymposium.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SymBaseFragment extends Fragment {
    /**
     * Returns null while detached and throws ClassCastException if the host is not an
     * AppCompatActivity.
     */
    public AppCompatActivity getCompatActivity() {
        return ((AppCompatActivity) getActivity());
    }

    public void showLoader(boolean show) {
        if (getActivity() instanceof SymBaseActivity) {
            ((SymBaseActivity) getActivity()).showLoader(show);
        }
    }

    public boolean isFlagLoadingState() {
        return getActivity() instanceof SymBaseActivity && ((SymBaseActivity) getActivity()).isFlagLoadingState();
    }


    public boolean allowClick() {
        return getActivity() instanceof SymBaseActivity && ((SymBaseActivity) getActivity()).allowClick();
    }

    public void setFlagLoadingState(boolean flagLoadingState) {
        if (getActivity() instanceof SymBaseActivity)
            ((SymBaseActivity) getActivity()).setFlagLoadingState(flagLoadingState);
    }

    /**
     * The default false lets SymBaseActivity move on to the next fragment or to default back
     * handling; override it and return true to consume the event.
     */
    public boolean onBackPressed() {
        return false;
    }
}
