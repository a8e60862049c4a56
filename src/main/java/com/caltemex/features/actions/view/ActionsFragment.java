/*
 * Shows a floating menu of one to five action buttons over the home screen and hands a tapped one
 * to the host activity. The HomeInfo given to the constructor travels in the fragment arguments;
 * onCreateView takes its action items and onViewCreated calls populateButtons, which filters them,
 * picks a fixed layout by their count, binds each button and flies it out from the close button.
 * Tapping the backdrop or close button runs closeActions, which pulls the buttons back and then
 * pops the back stack. While resumed, the fragment hides the toolbar and locks the drawer.
 */
package com.caltemex.features.actions.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentActionsBinding;
import com.caltemex.features.actions.ActionButton;
import com.caltemex.features.actions.listener.IActionsClickListener;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.HomeInfo;
import com.caltemex.utils.views.DuoDrawerLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CustomBounceInterpolator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class ActionsFragment extends BaseFragment implements IActionsClickListener {
    public static final String TAG = "ActionsFragment";

    private FragmentActionsBinding binding;
    private Context context;
    private Toolbar toolbar;
    private DuoDrawerLayout drawerLayout;
    private List<BaseItem> items;
    private IActionsClickListener clickListener;

    /**
     * Entry i of each array takes item i, and its ids pick which of the five layout slots it uses.
     * The arrays are static, so these ActionButton objects, with the widget and position later set
     * on them, are shared by every instance of this fragment.
     */
    private static final ActionButton[] buttonsSingle = {
            new ActionButton(0, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1),
    };
    private static final ActionButton[] buttonsPair = {
            new ActionButton(0, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(1, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2),
    };
    private static final ActionButton[] buttonsTriple = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1),
            new ActionButton(2, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)
    };
    private static final ActionButton[] buttonsQuad = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(2, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2),
            new ActionButton(3, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)
    };
    private static final ActionButton[] buttonsQuint = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(2, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1),
            new ActionButton(3, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2),
            new ActionButton(4, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)

    };

    /**
     * Keyed by the filtered item count; for 3 items the slots are llAction4, llAction1 and
     * llAction5 in that order. A count of zero or above five finds no entry, so no buttons are
     * shown.
     */
    private final Map<Integer, List<ActionButton>> buttonsByCount = new HashMap<Integer, List<ActionButton>>() {
        {
            put(1, Arrays.asList(buttonsSingle));
            put(2, Arrays.asList(buttonsPair));
            put(3, Arrays.asList(buttonsTriple));
            put(4, Arrays.asList(buttonsQuad));
            put(5, Arrays.asList(buttonsQuint));
        }
    };

    /**
     * True from the start of populateButtons until resetBusy runs 550 ms later; while set, a
     * second populate binds nothing and closeActions pops the fragment at once without the retract
     * animation.
     */
    private boolean busy = false;

    public ActionsFragment() {
    }

    /**
     * Stores the menu data under the key actionButtonInfo, which onCreateView and onViewCreated
     * read back; setRetainInstance keeps this instance across configuration changes.
     */
    public ActionsFragment(HomeInfo actionMenuInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("actionButtonInfo", actionMenuInfo);
        setArguments(bundle);
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_actions, container, false);

        // The toolbar and drawer belong to the host activity; onResume and onPause use these
        // references, so they must be set here first.
        toolbar = getHomeActivity().findViewById(R.id.toolbar);
        drawerLayout = getHomeActivity().findViewById(R.id.mDuoDrawerLayout);
        binding.rlActionsContainer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeActions();
            }
        });

        binding.imgCloseActions.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeActions();
            }
        });

        // Items are taken only when the arguments hold a HomeInfo with a non-null actionButtons
        // list; otherwise items stays null and closing just pops the back stack.
        if (getArguments() != null && getArguments().getParcelable("actionButtonInfo") != null && ((HomeInfo) getArguments().getParcelable("actionButtonInfo")).actionButtons != null) {
            setClickListener(this);
            items = ((HomeInfo) getArguments().getParcelable("actionButtonInfo")).actionButtons;
        }

        // Translucent backdrop, dark in dark mode and light otherwise, which also takes the tap
        // that closes the menu.
        if (Global.isDarkModeEnabled(getHomeActivity())) {
            binding.rlActionsContainer.setBackgroundColor(Color.parseColor("#9a000000"));
        } else {
            binding.rlActionsContainer.setBackgroundColor(Color.parseColor("#9aFFFFFF"));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            binding.rlActionsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            populateButtons();
        }
    }

    private void setClickListener(IActionsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Filters the items, then binds item i to slot i of the layout for their count: label, icon,
     * content description and a click handler passing the ActionButton to clickListener. Each slot
     * is revealed 100 ms after the one before; with five items reveals start at 100 to 500 ms, so
     * busy clears at 550 ms, after the last has started.
     */
    private void populateButtons() {
        items = filterItems();
        if (items != null) {
            final List<ActionButton> buttons = buttonsByCount.get(items.size());
            if (buttons != null && !busy) {
                busy = true;
                for (int i = 0; i < buttons.size(); i++) {
                    final ActionButton actionButton = buttons.get(i);
                    // The widget set here is what onClickAction later hands to the activity.
                    actionButton.setWidget(items.get(i));

                    ((TextView) binding.getRoot().findViewById(actionButton.getIdTxt())).setText(items.get(i).getName());
                    BitmapsUtils.GlideLoadImage(getHomeActivity(), items.get(i).getIcon(), null, binding.getRoot().findViewById(actionButton.getIdImg()), null, null, false, false, null);

                    binding.getRoot().findViewById(actionButton.getIdContainer()).setContentDescription(items.get(i).getName());
                    binding.getRoot().findViewById(actionButton.getIdImg()).setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClickAction(actionButton);
                            }
                        }
                    });

                    int delay = 100 * (i + 1);
                    Log.i("bumping", String.valueOf(delay));

                    new Handler().postDelayed(() -> {
                        showButton(actionButton);
                    }, delay);
                }
            }

            // Posted whenever items exist, even if no layout matched or a populate was already
            // running.
            new Handler().postDelayed(this::resetBusy, 550);
        }
    }

    private void showButton(ActionButton actionButton) {
        showWithBounce(binding.getRoot().findViewById(actionButton.getIdContainer()));
    }

    private void resetBusy() {
        busy = false;
    }

    /**
     * Sets the view's translation so it sits on the close button, makes it visible but
     * transparent, then animates translation to zero and alpha to one over 300 ms, so it flies out
     * to its own place; when that ends the bounce animation plays.
     */
    private void showWithBounce(View view) {
        view.setX(binding.imgCloseActions.getX());
        view.setY(binding.imgCloseActions.getY());
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.animate()
                .translationY(0)
                .translationX(0)
                .alpha(1)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        bounce.setInterpolator(new CustomBounceInterpolator(0.3, 15));
                        view.startAnimation(bounce);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for loading the bounce animation once a fly-out ends.
        this.context = context;
    }

    /**
     * Removes in place each item whose destination type is app but whose package name is null or
     * empty, returning the same list, or null when there is none. After a removal i steps back so
     * the item shifted into that index is checked: with [app without package, b], index 0 is
     * removed, i goes to -1 then 0, and b is checked.
     */
    private List<BaseItem> filterItems() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                BaseItem item = items.get(i);
                if (item.getDestinyType().equals("app")) {
                    if (item.getPackageApp() == null || item.getPackageApp().isEmpty()) {
                        items.remove(item);
                        i--;
                    }
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Animates the view over 300 ms until its position matches the close button; 400 ms later,
     * after that animation has run, finishIfLast hides it.
     */
    private void retractButton(View view, int index, int size) {
        view.animate()
                .translationY(-(view.getY() - binding.imgCloseActions.getY()))
                .translationX(-(view.getX() - binding.imgCloseActions.getX()))
                .setDuration(300);
        new Handler().postDelayed(() -> {
            finishIfLast(view, index, size);
        }, 400);
    }

    /**
     * Only the button with the last index pops the whole back stack, and only while the host
     * activity exists and the fragment is resumed; for three buttons that is index 2.
     */
    private void finishIfLast(View view, int index, int size) {
        view.setVisibility(View.INVISIBLE);

        if (index == size - 1 && getHomeActivity() != null && isResumed()) {
            getHomeActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Undoes onResume whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        showToolbarUnlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();

        hideToolbarLockDrawer();
    }

    private void showToolbarUnlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        toolbar.animate().translationY(0).alpha(1).setDuration(250);
    }

    private void hideToolbarLockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.animate().translationY(-toolbar.getHeight()).alpha(0).setDuration(250);
    }

    /**
     * With items and no reveal running, resets each button's position to its index and schedules
     * every retract together 350 ms later, so the last one pops the fragment about 750 ms after
     * the tap. With null items or busy set, the back stack is popped at once if the activity
     * exists and the fragment is resumed.
     */
    private void closeActions() {
        if (items != null && !busy) {
            List<ActionButton> buttons = buttonsByCount.get(items.size());
            if (buttons != null) {
                for (int i = 0; i < buttons.size(); i++) {
                    final ActionButton actionButton = buttons.get(i);
                    actionButton.setPosition(i);
                    new Handler().postDelayed(() -> {
                        retractButtonAt(actionButton, buttons);
                    }, 350);
                }
            }
        } else {
            if (getHomeActivity() != null && isResumed())
                getHomeActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void retractButtonAt(ActionButton actionButton, List<ActionButton> buttons) {
        retractButton(binding.getRoot().findViewById(actionButton.getIdContainer()), actionButton.getPosition(), buttons.size());
    }

    /**
     * Null once the fragment is detached; the host must be a HomeActivity or the cast fails.
     */
    private HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }

    /**
     * Logs the navMenuActions event, then has the host activity pop its back stack and open the
     * tapped button's widget with the source actionButton.
     */
    @Override
    public void onClickAction(ActionButton actionMenu) {
        logAnalytics(new Bundle(), "navMenuActions");

        if (getHomeActivity() != null) {
            getHomeActivity().popBackStack();
            getHomeActivity().onClickWidget(actionMenu.getWidget(), "actionButton", false);
        }
    }
}
