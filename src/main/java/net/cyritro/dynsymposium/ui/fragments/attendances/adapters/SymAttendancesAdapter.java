/*
 * Feeds a RecyclerView with a paged list of attendances, in which a null entry stands for a
 * loading row at the end. getItemViewType maps real items to type 0 and null to type 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only type 0 rows.
 * While a page loads, callers append a null with addNullData, then call removeNull before
 * addAttendances so the placeholder is not left in the middle of the list. Tapping a row passes
 * its SymAttendance to the listener given to the constructor.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBinding;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymAttendance;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymAttendancesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    //region CONSTANTS
    public static final String TAG = SymAttendancesAdapter.class.getSimpleName();
    //endregion

    //region CUSTOM INTERFACE
    public interface IAttendancesClickListener
    {
        /**
         * Receives the attendance whose row content was tapped.
         */
        void onClickAttendance(SymAttendance registration);
    }
    //endregion

    //region VARIABLES
    private List<SymAttendance> attendances = new ArrayList<>();
    /**
     * Used to resolve strings, colours and images when binding, and the loader colour of the
     * progress row.
     */
    private Context context;
    private IAttendancesClickListener clickListener;
    //endregion

    //region CONSTRUCTOR
    public SymAttendancesAdapter(Context context, IAttendancesClickListener clickListener)
    {
        this.context = context;
        this.clickListener = clickListener;
    }
    //endregion

    //region CLASS METHODS

    //region pagination
    public void addNullData()
    {
        // The null entry is the loading placeholder; getItemViewType reports it as type 1.
        attendances.add(null);
        notifyItemInserted(attendances.size()-1);
    }

    public void removeNull()
    {
        // Removes the last entry only when it is the placeholder, so a second call or an empty
        // list changes nothing.
        if(attendances.size() > 0 && getItemViewType(attendances.size() - 1)==1)
        {
            attendances.remove(attendances.size() - 1);
            // After the removal, size() equals the removed index: with 5 entries, index 4 is
            // removed and size becomes 4.
            notifyItemRemoved(attendances.size());
        }
    }

    public void addAttendances(List<SymAttendance> items)
    {
        attendances.addAll(items);
        // Refreshes every row instead of notifying only the appended range.
        notifyDataSetChanged();
    }
    //endregion
    //endregion

    //region ADAPTER
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case 0:
                SymAttendanceListItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_attendance_list_item_layout, parent, false);
                return new AttendanceViewHolder(binding);
            default:
                // Any type other than 0 gets the progress row, whose animation is tinted with the
                // primary colour.
                SymItemListProgressLayoutBinding bindingProgress = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_item_list_progress_layout, parent, false);
                BitmapsUtils.changeLottieAnimatioColor(bindingProgress.listItemLoader, context.getResources().getColor(Symposium.getInstance(context).getColourRes().getColorPrimary()));
                return new ProgressViewHolder(bindingProgress);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof AttendanceViewHolder)
        {
            SymAttendance attendance = getItem(holder.getAdapterPosition());
            SymAttendanceListItemLayoutBinding binding = ((AttendanceViewHolder) holder).getBinding();

            // Without an image URL the pattern is set directly and no image load starts.
            if (StringUtils.isEmptyOrNull(attendance.eventImage))
            {
                binding.itemAttendanceBg.setBackgroundResource(R.mipmap.symposium_pattern);
            }
            else
            {
                // The URL is rewritten to the https protocol before Glide loads it into the row
                // background.
                BitmapsUtils.GlideLoadImage(context, StringUtils.isEmptyOrNull(attendance.eventImage) ? null : SymUrlUtils.changeUrlProtocol(attendance.eventImage, "https"),
                                            R.mipmap.symposium_pattern, binding.itemAttendanceBg, R.mipmap.symposium_pattern, null, true,
                                            true, new RequestListener()
                                            {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource)
                                                {
                                                    // When the load fails the darkening overlay is
                                                    // hidden; returning false lets Glide run its normal
                                                    // failure handling.
                                                    binding.itemAttendanceDarkBg.setVisibility(View.GONE);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
                                                {
                                                    // Returning false lets Glide put the loaded image on
                                                    // the target itself.
                                                    return false;
                                                }
                                            });
            }

            binding.itemAttendanceTitle.setText(attendance.eventTitle);

            // The canceled flag controls only visibility; the label colour is set on every bind.
            binding.tvAttendanceCanceled.setVisibility(attendance.canceled ? View.VISIBLE : View.GONE);
            binding.tvAttendanceCanceled.setTextColor(ContextCompat.getColor(context, Symposium.getInstance(context).getColourRes().getColorErrorColour()));

            // The listener captures this row's attendance, so a tap reports the item bound here.
            binding.itemAttendanceContent.setOnClickListener(clickView -> onAttendanceClicked(attendance, clickView));

            // Known values are "confirm", "pending" and "rejected"; any other value leaves the
            // status text and colour untouched by this bind.
            switch (attendance.confirm)
            {
                case "confirm":
                    binding.tvAttendanceStatus.setText(context.getString(net.cyritro.uja.R.string.SYMP2_ATTEND_CONFIRMED));
                    binding.tvAttendanceStatus.setTextColor(ContextCompat.getColor(context, Symposium.getInstance(context).getColourRes().getSuccessColor()));
                    break;
                case "pending":
                    // Pending sets no colour here.
                    binding.tvAttendanceStatus.setText(context.getString(net.cyritro.uja.R.string.SYMP2_ATTEND_PENDING));
                    break;
                case "rejected":
                    binding.tvAttendanceStatus.setText(context.getString(net.cyritro.uja.R.string.SYMP2_ATTEND_REJECTING));
                    binding.tvAttendanceStatus.setTextColor(ContextCompat.getColor(context, Symposium.getInstance(context).getColourRes().getWarningColor()));
                    break;
            }
        }
    }

    private void onAttendanceClicked(SymAttendance attendance, View view)
    {
        clickListener.onClickAttendance(attendance);
    }

    @Override
    public int getItemCount()
    {
        // Returns 0 when the list is null.
        return attendances!=null?attendances.size():0;
    }

    public SymAttendance getItem(int position)
    {
        return attendances.get(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Null marks the loading placeholder (type 1); every other entry is a normal row (type 0).
        return attendances.get(position) != null ? 0 : 1;
    }
    //endregion

    //region VIEWHOLDER
    class AttendanceViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Kept so that onBindViewHolder can reach the row's views without looking them up again.
         */
        private SymAttendanceListItemLayoutBinding binding;

        AttendanceViewHolder(SymAttendanceListItemLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymAttendanceListItemLayoutBinding getBinding()
        {
            return binding;
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        private SymItemListProgressLayoutBinding binding;

        public ProgressViewHolder(SymItemListProgressLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    //endregion
}
