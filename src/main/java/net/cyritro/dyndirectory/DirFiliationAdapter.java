/*
 * Shows a list of DirFiliation entries in a RecyclerView, each row holding an HTML description
 * above a nested list. Rows are inflated through data binding once per view holder, while each
 * bind builds a fresh nested adapter for the DirFiliation at that position.
 */
package net.cyritro.dyndirectory;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.List;
import java.util.Objects;

import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationBinding;

class DirFiliationAdapter extends RecyclerView.Adapter<DirFiliationAdapter.FiliationViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private final List<DirFiliation> filiations;

    public DirFiliationAdapter(Context context, List<DirFiliation> filiations) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.filiations = filiations;
    }

    @NonNull
    @Override
    public FiliationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        DirItemDirectoryListFiliationBinding binding = DataBindingUtil.inflate(inflater, R.layout.dir_item_directory_list_filiation, parent, false);

        return new FiliationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FiliationViewHolder holder, int position) {

        DirFiliation filiation = filiations.get(position);

        // A new nested adapter and layout manager are created on every bind, replacing whatever a
        // recycled holder showed for an earlier position.
        DirFiliationItemListAdapter adapter = new DirFiliationItemListAdapter(context, filiation);

        DirItemDirectoryListFiliationBinding binding = holder.getBinding();

        binding.rvFiliationItemList.setLayoutManager(new LinearLayoutManager(context));

        // Fields c and a of the filiation are passed together with a localized heading string; the
        // parsed text also depends on the directory environment passed below.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("directory", filiation.c, context.getApplicationContext().getResources().getString(net.cyritro.uja.R.string.DIRECTORY_OTHER_INFORMATION), filiation.a);
        binding.tvFiliationDescription.setText(HtmlParser.setTextViewHTML(params, context, DirWebViewActivity.class,
                Directory.getInstance(context).getStringRes().getEnvironment(), false, true));
        // Eight hex digits are read as alpha followed by red, green and blue, so this grey
        // background is partly transparent.
        binding.tvFiliationDescription.setBackgroundColor(Color.parseColor("#96C9C9C9"));

        binding.rvFiliationItemList.setAdapter(adapter);

        Objects.requireNonNull(binding.rvFiliationItemList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filiations != null ? filiations.size() : 0;
    }

    static class FiliationViewHolder extends RecyclerView.ViewHolder {

        private final DirItemDirectoryListFiliationBinding binding;

        public FiliationViewHolder(DirItemDirectoryListFiliationBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public DirItemDirectoryListFiliationBinding getBinding() {
            return binding;
        }
    }

}
