/*
 * An Android activity, configured entirely by Intent extras, shows a dialog with an optional icon,
 * HTML texts, a code line and one of six modes: no buttons, accept only, accept/cancel, text
 * input, date picker or list picker. initComponents reads the extras, fills the views and shows or
 * hides blocks by mode. onClick turns the pressed button into an activity result: RESULT_OK with
 * the chosen value under DIALOG_INPUT_RESULT, or RESULT_CANCELED. The icon comes from static
 * fields that the caller sets before starting the activity. The help button starts a status
 * synchronisation task and opens a help form.
 */
package es.seldatro.android.enrolment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.DrawableUtils;
import es.seldatro.android.enrolment.R;
import es.seldatro.android.enrolment.network.task.SynchronizeStatusTask;
import es.seldatro.android.enrolment.utils.DateRangeHelper;
import es.seldatro.android.tui.ui.util.HelpHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import net.cyritro.base.Commons;

public class EnrolmentDialogActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "EnrolmentDialogActivity";

    /**
     * Values of the DIALOG_MODE extra. initComponents uses DIALOG_CONFIRM when the extra is absent
     * and throws IllegalStateException for any other number.
     */
    public static final int 	DIALOG_NONE            = 0;
    public static final int 	DIALOG_CONFIRM         = 1;
    public static final int 	DIALOG_ACCEPT_CANCEL   = 2;
    public static final int 	DIALOG_INPUT           = 3;
    public static final int 	DIALOG_DATEPICKER      = 4;
    public static final int 	DIALOG_LISTPICKER      = 5;
    /**
     * Keys of the extras read in initComponents. DIALOG_INPUT_RESULT is the key under which
     * onClick returns the value to the caller.
     */
    public static final String	DIALOG_TITLE 	       = "DIALOG_TITLE";
    public static final String	DIALOG_CODE 	       = "DIALOG_CODE";
    public static final String	DIALOG_ABOVE_TEXT 	   = "DIALOG_ABOVE_TEXT";
    public static final String	DIALOG_UNDER_TEXT 	   = "DIALOG_UNDER_TEXT";
    public static final String	DIALOG_VERIFY_TEXT 	   = "DIALOG_VERIFY_TEXT";
    public static final String	DIALOG_TEXT_OK         = "DIALOG_TEXT_OK";
    public static final String	DIALOG_TEXT_CANCEL     = "DIALOG_TEXT_CANCEL";
    public static final String	DIALOG_MODE 		   = "DIALOG_MODE";
    /**
     * Maximum input length. 0 or absent means the input gets no length filter.
     */
    public static final String	DIALOG_INPUT_SIZE 	   = "DIALOG_INPUT_SIZE";
    public static final String	DIALOG_INPUT_PATTERN   = "DIALOG_INPUT_PATTERN";
    public static final String	DIALOG_INPUT_PATTERN_ERROR_MSG = "DIALOG_INPUT_PATTERN_ERROR_MSG";
    public static final String	DIALOG_INPUT_DEFAULT_VALUE = "DIALOG_INPUT_DEFAULT_VALUE";
    public static final String	DIALOG_INPUT_RESULT    = "DIALOG_INPUT_RESULT";
    /**
     * These strings go unparsed to DateRangeHelper, which turns them into the picker's bounds and
     * initial date.
     */
    public static final String	DIALOG_DATEPICKER_MIN  = "DIALOG_DATEPICKER_MIN";
    public static final String	DIALOG_DATEPICKER_MAX  = "DIALOG_DATEPICKER_MAX";
    public static final String	DIALOG_DATEPICKER_DEFAULT_VALUE = "DIALOG_DATEPICKER_DEFAULT_VALUE";
    /**
     * One string holding every list item, separated by ';', so "A;B;C" gives three entries.
     */
    public static final String	DIALOG_LISTPICKER_ITEMS = "DIALOG_LISTPICKER_ITEMS";
    public static final String	DIALOG_LISTPICKER_DEFAULT_VALUE = "DIALOG_LISTPICKER_DEFAULT_VALUE";
    public static final String	DIALOG_INPUT_TYPE 	   = "DIALOG_INPUT_TYPE";
    public static final String	DIALOG_INPUT_TITLE 	   = "DIALOG_INPUT_TITLE";
    public static final String	DIALOG_HELP 		   = "DIALOG_HELP";
    /**
     * Icon height in dp, 100 when absent.
     */
    public static final String	DIALOG_IMAGE_SIZE 	   = "DIALOG_IMAGE_SIZE";

    private Button mButtonAceptar;
    private Switch  mSwitchConfirm;
    private EditText mEditTextInput;
    private DatePicker mDatePicker;
    private Spinner mSpinner;
    /**
     * Dialog mode read once in initComponents. onClick branches on it to decide what the result
     * holds.
     */
    private int mModo;
    /**
     * Regular expression that input must fully match. It is checked only in DIALOG_INPUT mode and
     * only when not null.
     */
    private String 	mInputPattern;
    private String mInputPatternErrorMsg;

    /**
     * Static so a Bitmap can reach the new activity without going into the Intent. The setters
     * keep at most one of the two fields in use, and nothing here clears them, so a later dialog
     * shows the last icon set unless a setter is called again.
     */
    static private Bitmap mImage; // Estático para pasar la imagen a la activity actual.
    static private int mImageDrawable; // Estático para pasar la imagen a la activity actual.

    private static final String HELP_ADITIONAL_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment_dialog);
        // When the check fails the activity is already finishing, and initComponents is skipped so
        // no view gets wired.
        if (!isEnrolmentInitialized()) {
            return;
        }
        initComponents();
    }

    /**
     * Returns whether enrolment is enabled in Commons. When it is not, this logs and calls
     * finish() as a side effect.
     */
    private boolean isEnrolmentInitialized() {
        if (!Commons.isEnrolmentEnabled()) {
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            finish();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Setting a bitmap zeroes the resource id, so only the bitmap is used.
     */
    public static void setImage(Bitmap bitmap) {
        mImage = bitmap;
        mImageDrawable = 0;
    }

    /**
     * Setting a resource id drops any bitmap. Passing 0 leaves no icon, and initComponents then
     * hides the view.
     */
    public static void setImageDrawable(int drawable) {
        mImage = null;
        mImageDrawable = drawable;
    }

    /**
     * Order matters here: the input title text is read into the shared text variable just before
     * the mode switch, and the DIALOG_INPUT case reads it from there.
     */
    private void initComponents() {
        Toolbar toolbarTui = findViewById(R.id.toolbarTui);
        // Styling failures are logged and ignored so the dialog still opens.
        try {
            toolbarTui.setBackgroundColor(Color.WHITE);
            toolbarTui.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            Log.w(TAG, "Se ha producido un excepción al iniciar el toolBar", e);
        }
        // If the toolbar cannot become the support action bar, it is hidden, and
        // getSupportActionBar below may then return null.
        try {
            setSupportActionBar(toolbarTui);
        } catch (Exception e) {
            toolbarTui.setVisibility(View.GONE);
        }

        mButtonAceptar = findViewById(R.id.buttonAceptar);
        Button mButtonCancelar = findViewById(R.id.buttonCancelar);
        Button mButtonAyuda = findViewById(R.id.buttonAyuda);

        ImageView mIcon  = findViewById(R.id.imageViewIcon);
        mIcon.setVisibility(View.VISIBLE);
        // A bitmap takes precedence over a resource id. When neither is set the icon is hidden.
        if (mImage == null) {
            if (mImageDrawable == 0)
                mIcon.setVisibility(View.GONE);
            else
                mIcon.setImageResource(mImageDrawable);
        }
        else
            mIcon.setImageBitmap(mImage);
        // Converts dp to pixels with the screen density. For example, the default 100 dp at
        // density 2.0 gives a height of 200 px. Only the height is changed.
        int	iconPixelSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getIntent().getIntExtra(DIALOG_IMAGE_SIZE, 100), getResources().getDisplayMetrics()));
        mIcon.getLayoutParams().height = iconPixelSize;

        // The title is kept in a local variable because the action bar block at the end uses it
        // again.
        String title = getIntent().getStringExtra(DIALOG_TITLE);
        if (title != null)
            setTitle(title);

        String text = getIntent().getStringExtra(DIALOG_ABOVE_TEXT);
        TextView mTextoEncima = findViewById(R.id.textViewAbove);
        // Null or empty text hides the view instead of leaving an empty gap. The same rule applies
        // to the under text and the code.
        if ((text!=null) && (!text.isEmpty()))
            mTextoEncima.setText(Html.fromHtml(text));
        else
            mTextoEncima.setVisibility(View.GONE);

        text = getIntent().getStringExtra(DIALOG_UNDER_TEXT);
        TextView mTextoDebajo = findViewById(R.id.textViewUnder);
        if ((text!=null) && (!text.isEmpty())) {
            // The under text can be long, so it scrolls inside its own view.
            mTextoDebajo.setMovementMethod(new ScrollingMovementMethod());
            mTextoDebajo.setText(Html.fromHtml(text));
        } else
            mTextoDebajo.setVisibility(View.GONE);

        text = getIntent().getStringExtra(DIALOG_CODE);
        TextView mTextoCode = findViewById(R.id.textViewCode);
        if ((text!=null) && (!text.isEmpty()))
            mTextoCode.setText(Html.fromHtml(String.format(this.getResources().getString(R.string.activity_enrollment_dialog_code_title), text)));
        else
            mTextoCode.setVisibility(View.GONE);

        mButtonAceptar.setOnClickListener(this);
        try {
            mButtonAceptar.setTextColor(Color.WHITE);
            mButtonAceptar.setBackground(DrawableUtils.getDrawableRoundedButton(this));
        } catch (Exception e) {
            Log.w(TAG, "Se ha producido un excepción al inicializar los botones", e);
        }

        text = getIntent().getStringExtra(DIALOG_VERIFY_TEXT);
        View mLayoutConfirm = findViewById(R.id.layoutConfirm);
        TextView mTextViewConfirm = findViewById(R.id.textViewConfirm);
        mSwitchConfirm = findViewById(R.id.switchConfirm);
        // The listener is registered even when the verify row is hidden.
        mSwitchConfirm.setOnCheckedChangeListener(this);
        if ((text!=null) && (!text.isEmpty())) {
            mLayoutConfirm.setVisibility(View.VISIBLE);
            mTextViewConfirm.setText(text);
        } else {
            mLayoutConfirm.setVisibility(View.GONE);
            // Clearing the text matters: the DIALOG_CONFIRM case disables the accept button only
            // when this view's text is non-empty.
            mTextViewConfirm.setText(null);
        }

        mButtonCancelar.setOnClickListener(this);
        try {
            mButtonCancelar.setTextColor(Color.WHITE);
            mButtonCancelar.setBackground(DrawableUtils.getDrawableRoundedButton(this));
        } catch (Exception e) {
            Log.w(TAG, "Se ha producido un excepción al inicializar los botones", e);
        }

        text = getIntent().getStringExtra(DIALOG_TEXT_OK);
        // A null or empty label keeps the button's layout default. The cancel label follows the
        // same rule.
        if ((text!=null) && (!text.isEmpty()))
            mButtonAceptar.setText(text);

        text = getIntent().getStringExtra(DIALOG_TEXT_CANCEL);
        if ((text!=null) && (!text.isEmpty()))
            mButtonCancelar.setText(text);

        mButtonAyuda.setOnClickListener(this);
        try {
            mButtonAyuda.setTextColor(Color.WHITE);
            mButtonAyuda.setBackground(DrawableUtils.getDrawableRoundedButton(this));
        } catch (Exception e) {
            Log.w(TAG, "Se ha producido un excepción al inicializar los botones", e);
        }

        View mLayoutInput = findViewById(R.id.layoutInputBlock);
        mEditTextInput = findViewById(R.id.editTextInput);
        int inputType = getIntent().getIntExtra(DIALOG_INPUT_TYPE, InputType.TYPE_CLASS_TEXT);
        mEditTextInput.setInputType(inputType);
        // For example, a size of 8 installs a filter that caps input at 8 characters. It replaces
        // any filters already on the view.
        int inputSize = getIntent().getIntExtra(DIALOG_INPUT_SIZE, 0);
        if (inputSize != 0) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(inputSize);
            mEditTextInput.setFilters(FilterArray);
        }
        text = getIntent().getStringExtra(DIALOG_INPUT_DEFAULT_VALUE);
        // The default value is set in every mode, so in modes without an input field it becomes
        // the result of the fallback branch in onClick.
        mEditTextInput.setText(text);
        mInputPattern = getIntent().getStringExtra(DIALOG_INPUT_PATTERN);
        mInputPatternErrorMsg = getIntent().getStringExtra(DIALOG_INPUT_PATTERN_ERROR_MSG);
        TextView mTextViewInputTitle = findViewById(R.id.textViewInputTile);
        // From here on, text holds the input title. The DIALOG_INPUT case tests it to decide
        // whether the title is shown.
        text = getIntent().getStringExtra(DIALOG_INPUT_TITLE);
        if ((text != null) && (!text.isEmpty()))
            mTextViewInputTitle.setText(Html.fromHtml(text));
        View mLayoutDatePicker = findViewById(R.id.layoutTimePicker);
        mDatePicker = findViewById(R.id.datePicker);
        // The date and list extras are read in every mode but are used only by their own cases
        // below.
        String minDate = getIntent().getStringExtra(DIALOG_DATEPICKER_MIN);
        String maxDate = getIntent().getStringExtra(DIALOG_DATEPICKER_MAX);
        String currentDate = getIntent().getStringExtra(DIALOG_DATEPICKER_DEFAULT_VALUE);

        View mLayoutListPicker = findViewById(R.id.layoutListPicker);
        mSpinner = findViewById(R.id.spinner);
        String listPickerItems = getIntent().getStringExtra(DIALOG_LISTPICKER_ITEMS);
        String listPickerDefaultValue = getIntent().getStringExtra(DIALOG_LISTPICKER_DEFAULT_VALUE);

        mModo = getIntent().getIntExtra(DIALOG_MODE, DIALOG_CONFIRM);
        // Each case sets the visibility of both buttons and all three input blocks, so only the
        // block for the chosen mode stays visible.
        switch (mModo) {
            case DIALOG_NONE: {
                mButtonAceptar.setVisibility(View.GONE);
                mButtonCancelar.setVisibility(View.GONE);
                mLayoutInput.setVisibility(View.GONE);
                mLayoutDatePicker.setVisibility(View.GONE);
                mLayoutListPicker.setVisibility(View.GONE);
                break;
            }
            case DIALOG_CONFIRM: {
                // When a verify text was given, accept stays disabled until the switch is turned
                // on in onCheckedChanged.
                if ((mTextViewConfirm != null) && (!mTextViewConfirm.getText().toString().isEmpty())) {
                    mButtonAceptar.setEnabled(false);
                }
                mButtonAceptar.setVisibility(View.VISIBLE);
                mButtonCancelar.setVisibility(View.GONE);
                mLayoutInput.setVisibility(View.GONE);
                mLayoutDatePicker.setVisibility(View.GONE);
                mLayoutListPicker.setVisibility(View.GONE);
                break;
            }
            case DIALOG_ACCEPT_CANCEL: {
                mButtonAceptar.setVisibility(View.VISIBLE);
                mButtonCancelar.setVisibility(View.VISIBLE);
                mLayoutInput.setVisibility(View.GONE);
                mLayoutDatePicker.setVisibility(View.GONE);
                mLayoutListPicker.setVisibility(View.GONE);
                break;
            }
            case DIALOG_INPUT: {
                mButtonAceptar.setVisibility(View.VISIBLE);
                mButtonCancelar.setVisibility(View.GONE);
                mLayoutInput.setVisibility(View.VISIBLE);
                mLayoutDatePicker.setVisibility(View.GONE);
                mLayoutListPicker.setVisibility(View.GONE);
                mEditTextInput.setVisibility(View.VISIBLE);
                // This is the input title read just before the switch, not the default value.
                if ((text==null) || (text.isEmpty()))
                    mTextViewInputTitle.setVisibility(View.GONE);
                else
                    mTextViewInputTitle.setVisibility(View.VISIBLE);
                break;
            }
            case DIALOG_DATEPICKER: {
                mButtonAceptar.setVisibility(View.VISIBLE);
                mButtonCancelar.setVisibility(View.GONE);
                mLayoutInput.setVisibility(View.GONE);
                mLayoutDatePicker.setVisibility(View.VISIBLE);
                mLayoutListPicker.setVisibility(View.GONE);

                // The picker bounds are set only in this mode, because initDatePicker parses the
                // date extras.
                initDatePicker(minDate, maxDate, currentDate);

                break;
            }

            case DIALOG_LISTPICKER: {
                mButtonAceptar.setVisibility(View.VISIBLE);
                mButtonCancelar.setVisibility(View.GONE);
                mLayoutInput.setVisibility(View.GONE);
                mLayoutDatePicker.setVisibility(View.GONE);
                mLayoutListPicker.setVisibility(View.VISIBLE);

                initListPicker(listPickerItems, listPickerDefaultValue);

                break;
            }
            default: {
                // An unknown mode aborts onCreate with an exception, which crashes the activity.
                throw new IllegalStateException("Unexpected value: " + mModo);
            }
        }

        // Help is hidden unless the caller asks for it.
        boolean showHelp = getIntent().getBooleanExtra(DIALOG_HELP, false);
        if (showHelp)
            mButtonAyuda.setVisibility(View.VISIBLE);
        else
            mButtonAyuda.setVisibility(View.GONE);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // The activity title is cleared and the title goes on the action bar instead, with a
            // string resource as fallback when no title extra was given.
            setTitle(null);
            mActionBar.setTitle(title != null ? title : getString(R.string.activity_enrolment_title));
            // The back arrow is tinted with the primary colour from the resources manager, then
            // used as the up indicator. onOptionsItemSelected handles the press.
            Drawable arrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            Objects.
                    requireNonNull(arrow).
                    setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            mActionBar.setHomeAsUpIndicator(arrow);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeActionContentDescription(es.seldatro.android.tui.R.string.buttonTextVolver);
        }

        // Regular font for the dialog body, bold for the toolbar. If the provider fails, the
        // layout's own fonts stay.
        try {
            TypeFaceProvider.overrideFonts(this, findViewById(R.id.layoutEnrolmentDialog), CommonsBase.getTypeFaceProvider().getFontRegular());
            TypeFaceProvider.overrideFonts(this, toolbarTui,                                CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Splits the options on ';' into spinner entries and selects the entry equal to value.
     * ArrayAdapter.getPosition returns -1 when value is missing or null, and that -1 is passed
     * unchanged to setSelection.
     */
    private void initListPicker(String options, String value) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TextUtils.split(options, ";"));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        int position = adapter.getPosition(value);
        mSpinner.setSelection(position);
    }

    /**
     * DateRangeHelper supplies the min, max and current dates in epoch milliseconds. The current
     * date goes through a Calendar to get year, zero-based month and day, matching
     * DatePicker.init, which gets no change listener.
     */
    private void initDatePicker(String minDate, String maxDate, String currentDate) {
        DateRangeHelper mDateRangeHelper = new DateRangeHelper(minDate, maxDate, currentDate);
        mDatePicker.setMinDate(mDateRangeHelper.getMinDateAsLong());
        mDatePicker.setMaxDate(mDateRangeHelper.getMaxDateAsLong());

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mDateRangeHelper.getCurrentDateAsLong());
        mDatePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back. With no result set, the caller gets the platform
        // default, RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the accept button builds a value. Cancel returns RESULT_CANCELED, and help opens the
     * help form without closing the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonAceptar) {
            if (mModo == DIALOG_INPUT) {
                boolean match = false;
                // Validation happens only when a pattern was given. With a null pattern, control
                // falls through to the final else branch and the raw text is returned unchecked.
                if (mInputPattern != null) {
                    try {
                        // matches() needs the whole text to match. For example, pattern \d{4}
                        // accepts "1234" but rejects "12a4". A pattern that fails to compile
                        // counts as no match.
                        match = Pattern.compile(mInputPattern).matcher(mEditTextInput.getText().toString()).matches();
                    } catch (Exception e) {
                        match = false;
                    }
                    if (match) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(DIALOG_INPUT_RESULT, mEditTextInput.getText().toString());
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // On mismatch the dialog stays open, showing the caller's message or a
                        // default string resource.
                        if (mInputPatternErrorMsg != null)
                            Toast.makeText(this, mInputPatternErrorMsg, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(this, this.getResources().getString(R.string.activity_enrollment_dialog_error_input), Toast.LENGTH_LONG).show();
                    }
                    // Stops here so that an invalid entry never reaches the branches below.
                    return;
                }
            }
            if (mModo == DIALOG_DATEPICKER) {
                Intent returnIntent = new Intent();
                int day = mDatePicker.getDayOfMonth();
                // DatePicker months are zero-based, hence the +1. For example, day 5 and
                // getMonth() 2 give a result starting "05/03/", in day/month/four-digit-year
                // order.
                int month = mDatePicker.getMonth() + 1;
                int year = mDatePicker.getYear();
                String dateString = String.format("%02d/%02d/%04d", day, month, year);
                returnIntent.putExtra(DIALOG_INPUT_RESULT, dateString);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else if (mModo == DIALOG_LISTPICKER) {
                Intent returnIntent = new Intent();
                // Returns the selected entry's text, not its position.
                returnIntent.putExtra(DIALOG_INPUT_RESULT, mSpinner.getSelectedItem().toString());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(DIALOG_INPUT_RESULT, mEditTextInput.getText().toString());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        } else if (v.getId() == R.id.buttonAyuda)
            showHelp();
        else if (v.getId() == R.id.buttonCancelar) {
            // Cancel returns an empty Intent with no result extra.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The switch enables or disables accept directly, so turning it off again disables accept
        // again.
        if (compoundButton.getId() == mSwitchConfirm.getId())
            mButtonAceptar.setEnabled(b);
    }

    /**
     * Passes the library-wide setting through to the synchronisation task.
     */
    private boolean getAllowUntrustedServer() {
        return CommonsBase.isAllowUntrustedServerEnabled();
    }

    /**
     * Builds the task with the application context rather than this activity. A
     * NetworkTaskException from execute() is logged, and showHelp continues.
     */
    private void doSynchronizeStatusAsync() {
        SynchronizeStatusTask synchronizeStatusTask = new SynchronizeStatusTask
                .Builder()
                .context(this.getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .build();

        try {
            synchronizeStatusTask.execute();
        } catch (NetworkTaskException e) {
            Log.w(TAG, "Se ha producido un excepción", e);
        }
    }

    /**
     * Runs the status synchronisation first, then builds a help form of the enrolment type with
     * subject, mailbox and one extra key/value pair taken from string resources, and shows it over
     * this activity.
     */
    private void showHelp() {

        doSynchronizeStatusAsync();
        Context context = getApplication().getApplicationContext();

        HashMap<String, String> additional = new HashMap<>();

        String key  =                   context.getString(R.string.help_enrolment_aditional_module_key);
        String value =                  context.getString(R.string.help_enrolment_aditional_module_value);

        additional.put(key, value);

        new HelpHelper.Builder()
                .setSubject(             context.getString(R.string.help_enrolment_subject))
                .setMailbox(             context.getString(R.string.help_enrolment_mailbox))
                .setAdditional(          additional)
                .setTipoFormulario(      HelpHelper.TipoFormulario.FORMULARIO_AYUDA_ENROLMENT)
                .build()
                .show(this);
    }

}
