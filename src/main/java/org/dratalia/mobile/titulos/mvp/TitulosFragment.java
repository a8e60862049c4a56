/*
 * Screen that lists titles with pull-to-refresh and acts as the TitulosView for
 * TitulosViewController. findViews builds the adapter and wires the refresh gesture to the
 * controller's refreshRequest. The controller then pushes results back through setBusy, setData
 * and showError.
 */
package org.dratalia.mobile.titulos.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.dratalia.mobile.sigmacore.tools.UtilGeneric;
import org.dratalia.mobile.sigmacore.viewcontroller.BaseViewController;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;
import org.dratalia.mobile.sigmacore.viewcontroller.ViewController;
import org.dratalia.mobile.titulos.R;
import org.dratalia.mobile.titulos.mvp.model.Titulo;

public class TitulosFragment extends ControlledFragment<TitulosView, TitulosViewController>
        implements SwipeRefreshLayout.OnRefreshListener, TitulosView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitulosAdapter adapter;

    @Override
    protected void findViews(View root) {
        refreshLayout = root.findViewById(R.id.titulos_refresh);
        UtilGeneric.setColorScheme(refreshLayout);
        recyclerView = root.findViewById(R.id.titulos_list);
        // A new adapter is created with each view hierarchy, so data must be pushed again after
        // the view is recreated; the controller's onViewAvailable does this through showData.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        refreshLayout.setOnRefreshListener(this);

        adapter = new TitulosAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<? extends BaseViewController<TitulosView>> getControllerClass() {
        return TitulosViewController.class;
    }

    @Override
    public ViewController<TitulosView> getControllerInstance(Context context) {
        return new TitulosViewController(context);
    }

    @Override
    public String getControllerTag() {
        return "controller.titulos";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.titulos_fragment;
    }

    @Override
    public void onRefresh() {
        // viewController is only set from onStart onward.
        viewController.refreshRequest();
    }

    @Override
    public void setBusy(boolean busy) {
        // Changes the spinner only when its state differs; a user swipe has already turned it on,
        // so the controller's setBusy(true) is then a no-op.
        if (refreshLayout.isRefreshing() && !busy) {
            refreshLayout.setRefreshing(false);
        } else if (!refreshLayout.isRefreshing() && busy) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setData(List<Titulo> data) {
        adapter.setData(data);
    }

    @Override
    public void showError(String errorMessage) {
        // Uses a Snackbar while the fragment has a view, falls back to a Toast when only a context
        // remains, and shows nothing when detached.
        if (getView() != null) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        } else if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
