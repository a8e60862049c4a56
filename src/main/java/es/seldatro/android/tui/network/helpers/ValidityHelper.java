/*
 * Maps a Validity to and from TuiSettings, keeping the record usable when stored dates fail to
 * parse.
 */
package es.seldatro.android.tui.network.helpers;

import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.preferences.TuiSettings;

import java.text.ParseException;
import java.util.Date;

public final class ValidityHelper implements IValidityHelper {

  private TuiSettings settings;

  private ValidityHelper() {
  }

  private ValidityHelper(Builder builder) {
    this.settings = builder.settings;
  }

  @Override
  public Validity readValidity() {
    Validity validity = new Validity();
    validity.setAction(settings.getValidityAction());

    // Created once, so every date that fails to parse falls back to the same current instant.
    Date defaultDate = new Date();
    try {
      Date creation = settings.getValidityCreation();
      validity.setCreation(creation);
    } catch (ParseException ex) {
      validity.setCreation(defaultDate);
    }

    try {
      Date validFrom = settings.getValidityValidFrom();
      validity.setValidFrom(validFrom);
    } catch (ParseException ex) {
      validity.setValidFrom(defaultDate);
    }

    try {
      Date validTo = settings.getValidityValidTo();
      validity.setValidTo(validTo);
    } catch (ParseException ex) {
      validity.setValidTo(defaultDate);
    }

    return validity;
  }

  @Override
  public void writeValidity(Validity validity) {
    // A null Validity writes nothing, a null action is stored as NONE, and a null date leaves the
    // earlier stored date in place, so a later read can mix old and new values.
    if (validity != null) {
      if (validity.getAction() != null) {
        settings.setCardsValidityAction(validity.getAction());
      } else {
        settings.setCardsValidityAction(Validity.Action.NONE);
      }

      if(validity.getCreation() != null)
        settings.setValidityCreation(validity.getCreation());

      if(validity.getValidFrom() != null)
        settings.setValidityValidFrom(validity.getValidFrom());

      if(validity.getValidTo() != null)
        settings.setValidityValidTo(validity.getValidTo());
    }
  }

  public static class Builder {
    private TuiSettings settings;

    public Builder settings(TuiSettings settings) {
      this.settings = settings;
      return this;
    }

    /**
     * settings must be supplied before build, since readValidity and writeValidity use it on every
     * call.
     */
    public IValidityHelper build() {
      return new ValidityHelper(this);
    }
  }
}
