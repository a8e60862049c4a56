/*
 * Shows the receipt for one event registration. newInstance stores the attendance details and a
 * creation timestamp in seconds in the argument bundle. onCreateView inflates the layout,
 * loadArguments reads the bundle back, and then populateViews fills the user, ticket, date, price
 * and status views. loadArguments must run before populateViews, which uses attendanceDetails
 * without a null check. The status string chooses the label and, for three of its four known
 * values, a text colour from the shared colour resources; any other value hides the status row.
 */
package net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.DecimalFormat;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceRegistrationBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

/**
 * A {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link SymAttendanceRegistrationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SymAttendanceRegistrationFragment extends SymBaseFragment
{
    //region CONSTANTS
    public static final String TAG = "AttendanceRegistFrag";
    /**
     * Bundle key for the serialized details; loadArguments reads the creation timestamp only when
     * this key is present.
     */
    public static final String ATTENDANCE_DETAILS_ARG = "attendance_details";

    public static final String ATTENDANCE_CREATED_ARG = "attendance_created";
    //endregion

    //region CONSTRUCTOR
    public SymAttendanceRegistrationFragment()
    {
        // Required public no-argument constructor
        if (Symposium.getSymposiumComponent() != null)
        {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    /**
     * Creates fragment's instance and prepare all its arguments for upcoming view setting
     *
     * @return Fragment's instance
     */
    public static SymAttendanceRegistrationFragment newInstance(SymAttendanceDetailsResponse attendance, int createdDate)
    {
        // Instance
        SymAttendanceRegistrationFragment fragment = new SymAttendanceRegistrationFragment();

        // Bundle arguments
        Bundle args = new Bundle();
        args.putSerializable(ATTENDANCE_DETAILS_ARG, attendance);
        // Stored as an int count of seconds; populateViews multiplies it by 1000 to get
        // milliseconds.
        args.putInt(ATTENDANCE_CREATED_ARG, createdDate);
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

    //region VARIABLES
    private SymFragmentAttendanceRegistrationBinding binding;
    private SymAttendanceDetailsResponse attendanceDetails;
    /**
     * Seconds since the epoch, as passed to newInstance; it stays 0 when the arguments lack the
     * details key.
     */
    private int createdTimestamp;
    //endregion

    //region BASE FRAGMENT
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_attendance_registration, container, false);

        // Load fragment's arguments and preparing binding's view
        loadArguments();
        populateViews();

        return binding.getRoot();
    }
    //endregion

    //region CLASS METHODS
    private void loadArguments()
    {
        if ((getArguments() != null) && (getArguments().containsKey(ATTENDANCE_DETAILS_ARG)))
        {
            attendanceDetails = (SymAttendanceDetailsResponse) getArguments().getSerializable(ATTENDANCE_DETAILS_ARG);
            // getInt returns 0 if the created key is missing, so the date would show the epoch
            // start.
            createdTimestamp = getArguments().getInt(ATTENDANCE_CREATED_ARG);
        }
    }

    /**
     * Fill in binding's views with arguments' information
     */
    private void populateViews()
    {
        // Fill in textviews
        binding.tvRegistrationUsername.setText(String.format("%s %s", attendanceDetails.user.name, attendanceDetails.user.surname));
        binding.tvRegistrationUserEmail.setText(attendanceDetails.user.email);
        binding.tvRegistrationTicketName.setText(attendanceDetails.registration.ticketName);
        // Long.valueOf widens before the multiplication, so the product can't overflow int, e.g.
        // 1700000000 seconds becomes 1700000000000 ms; this overload takes no timezone argument.
        binding.tvRegistrationDate.setText(SymDateUtils.getLocaleDateString(Long.valueOf(createdTimestamp) * 1000, "dd MMM yyyy, HH:mm"));
        // The receipt label is followed by the ticket id, which %d prints as an integer.
        binding.tvTicketId.setText(String.format("%s %d", getString(net.cyritro.uja.R.string.SYMP2_ATTEND_RECEIPTID), attendanceDetails.registration.ticketId));

        // Fill in price
        if (attendanceDetails.registration.ticketPrice > 0)
        {
            // "0.#" keeps at most one decimal and drops a trailing zero: 12.0 shows as "12" and
            // 12.34 as "12.3".
            DecimalFormat df = new DecimalFormat("0.#");
            binding.tvRegistrationPrice.setText(String.format("%s %s", df.format(attendanceDetails.registration.ticketPrice), attendanceDetails.registration.ticketCurrencyCode));
            // Shown only for a positive price; at 0 or below the view keeps the visibility set in
            // the layout.
            binding.tvRegistrationPrice.setVisibility(View.VISIBLE);
        }

        // Setup attendance status
        switch (attendanceDetails.registration.status)
        {
            // Pending sets no colour, so the label keeps the layout's default text colour.
            case "pending":
                binding.tvRegistrationStatus.setText(getString(net.cyritro.uja.R.string.SYMP2_ATTEND_PENDING));
                break;
            case "confirmed":
                binding.tvRegistrationStatus.setText(getString(net.cyritro.uja.R.string.SYMP2_ATTEND_CONFIRMED));
                binding.tvRegistrationStatus.setTextColor(ContextCompat.getColor(getCompatActivity(), Symposium.getInstance(getCompatActivity()).getColourRes().getSuccessColor()));
                break;
            case "rejected":
                binding.tvRegistrationStatus.setText(getString(net.cyritro.uja.R.string.SYMP2_ATTEND_REJECTING));
                binding.tvRegistrationStatus.setTextColor(ContextCompat.getColor(getCompatActivity(), Symposium.getInstance(getCompatActivity()).getColourRes().getWarningColor()));
                break;
            case "canceled":
                binding.tvRegistrationStatus.setText(getString(net.cyritro.uja.R.string.SYMP2_ATTEND_CANCELED));
                binding.tvRegistrationStatus.setTextColor(ContextCompat.getColor(getCompatActivity(), Symposium.getInstance(getCompatActivity()).getColourRes().getColorErrorColour()));
                break;
            default:
                // A status that matches no case above removes the whole status row from the
                // layout.
                binding.rlRegistrationStatus.setVisibility(View.GONE);
                break;
        }
    }
    //endregion
}
