/*
 * Opens the help-forms destiny from a signed-in AcademicTestSupport app, waits for the form titles
 * the backend provides, fills fields through their views and checks when the send button is
 * enabled. A sent form is checked through the replies the backend stores for it. Each test gets a
 * new signed-in app in setUp, stopped in tearDown. Rotation is reproduced with app.recreate, which
 * rebuilds an activity from its saved state, and the test then checks which form is open and what
 * each field shows. A page without content must end on the no-data panel.
 */
package com.caltemex.features.form;

import static com.caltemex.features.AcademicTestSupport.tap;
import static com.caltemex.features.AcademicTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caltemex.R;
import com.caltemex.features.AcademicTestSupport;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.network.responses.BaseItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the help forms (the home's side menu, destiny "form"): the forms list, the fixed contact
 * form prefilled with the user's name and mail, refused while its message is empty, and its
 * reply stored by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Signed-in app with its campus backend; replaced for each test.
     */
    private AcademicTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = AcademicTestSupport.signedIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void contactFormIsSentOnceComplete() {
        // The side-menu entry: id "help", its title, and the destiny "form".
        Activity forms = app.openDestiny("form", new BaseItem("help", "Need help?", "form"));
        assertTrue(forms instanceof FormActivity);
        View root = forms.getWindow().getDecorView();
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Contacta con nosotros") != null);
        // The list also offers the incident form, used by the next test.
        assertTrue(AcademicTestSupport.texts(root).contains("Incidencia en el aula"));

        tap(viewWithText(root, "Contacta con nosotros"));
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Escríbenos tu consulta.") != null);
        EditText name = forms.findViewById(R.id.txtInputEdtName);
        EditText message = forms.findViewById(R.id.txtInputEdtMsg);
        View send = forms.findViewById(R.id.rlBtnSendForm);
        // The name field is prefilled from the signed-in user's profile.
        assertEquals("Ana", name.getText().toString());

        ((CheckBox) forms.findViewById(R.id.checkBoxForm)).setChecked(true);
        // The consent box is ticked first, so the empty message is the only thing keeping the
        // button disabled.
        assertFalse("an empty message is refused", send.isEnabled());

        message.setText("The projector of room 12 does not work");
        assertTrue(send.isEnabled());
        tap(send);
        // The send button's label switches to the BTN_SENDED text once the backend has accepted
        // the reply.
        AcademicTestSupport.waitFor(() -> viewWithText(root, forms.getString(R.string.BTN_SENDED)) != null);

        // Exactly one reply is stored, for form id 1, with the typed message, the user's mail as
        // author and the prefilled name.
        assertEquals(1, app.campus.academic.formReplies.size());
        JsonObject reply = app.campus.academic.formReplies.get(0);
        assertEquals(1, reply.get("formId").getAsInt());
        assertEquals("The projector of room 12 does not work", reply.get("content").getAsString());
        assertEquals("student@campus-app.example", reply.get("author").getAsString());
        assertEquals("Ana", reply.get("name").getAsString());
        // The button stays disabled after sending.
        assertFalse(send.isEnabled());
    }

    @Test
    public void incidentFormWaitsForEachRequiredFieldButNotTheOptionalOne() {
        Activity forms = app.openDestiny("form", new BaseItem("help", "Need help?", "form"));
        View root = forms.getWindow().getDecorView();
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Incidencia en el aula") != null);
        tap(viewWithText(root, "Incidencia en el aula"));
        AcademicTestSupport.waitFor(() -> viewWithText(root, "Indica el aula y lo ocurrido.") != null);
        // Fields are laid out in order: room at index 0, description at 1, and phone at 2.
        ViewGroup fields = forms.findViewById(R.id.lyFields);
        View send = forms.findViewById(R.id.rlBtnSendForm);

        ((EditText) fields.getChildAt(0).findViewById(R.id.txtItemCustomInputEdtName)).setText("Aula 12");
        ((CheckBox) forms.findViewById(R.id.checkBoxForm)).setChecked(true);
        // Room and consent are set, yet the required description is still empty.
        assertFalse("the description is still empty", send.isEnabled());

        ((EditText) fields.getChildAt(1).findViewById(R.id.txtItemCustomAreaInputEdtName)).setText("The projector does not work");
        // The phone field is left empty, and the button is enabled anyway.
        assertTrue("the phone is optional", send.isEnabled());
    }

    @Test
    public void openFormsSurviveRotation() {
        Activity forms = app.openDestiny("form", new BaseItem("help", "Need help?", "form"));
        AcademicTestSupport.waitFor(() -> viewWithText(forms.getWindow().getDecorView(), "Contacta con nosotros") != null);
        tap(viewWithText(forms.getWindow().getDecorView(), "Contacta con nosotros"));
        // Recreated while the contact form is open; the same form must come back.
        Activity contact = app.recreate(forms);
        assertNotNull(viewWithText(contact.getWindow().getDecorView(), "Escríbenos tu consulta."));

        // Back returns from the form to the forms list.
        contact.onBackPressed();
        AcademicTestSupport.waitFor(() -> viewWithText(contact.getWindow().getDecorView(), "Incidencia en el aula") != null);
        tap(viewWithText(contact.getWindow().getDecorView(), "Incidencia en el aula"));
        ViewGroup fields = contact.findViewById(R.id.lyFields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.txtItemCustomInputEdtName)).setText("Aula 12");
        ((EditText) fields.getChildAt(2).findViewById(R.id.txtItemCustomInputEdtName)).setText("953000100");
        // Recreated with text in the room field and the phone field; after restoring, the room
        // field must not show the phone's text.
        Activity custom = app.recreate(contact);
        assertNotNull(viewWithText(custom.getWindow().getDecorView(), "Indica el aula y lo ocurrido."));
        fields = custom.findViewById(R.id.lyFields);
        assertNotEquals("the room field does not show the phone's text", "953000100",
                ((EditText) fields.getChildAt(0).findViewById(R.id.txtItemCustomInputEdtName)).getText().toString());
    }

    @Test
    public void formPageWithoutContentShowsNoData() {
        // A page with a title but no form content, parsed leniently from unquoted JSON.
        JsonObject page = JsonParser.parseString("{title:'Ayuda'}").getAsJsonObject();
        // Stored under both page keys, so whichever the app asks for returns no content.
        app.campus.academic.pages.put("form/help", page);
        app.campus.academic.pages.put("forms/help", page);
        Activity forms = app.openDestiny("form", new BaseItem("help", "Need help?", "form"));
        AcademicTestSupport.waitFor(() -> forms.findViewById(R.id.rlNoData).isShown());
    }
}
