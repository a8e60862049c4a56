/*
 * Describes a validity window (creation, start and end dates) together with the Action to perform,
 * bound to matching JSON names for Jackson and Gson. The date accessors work on clones, so callers
 * cannot change the stored instants.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Validity {

  @JsonProperty(value = "creation")
  @SerializedName(value = "creation")
  private Date creation;

  @JsonProperty(value = "validFrom")
  @SerializedName(value = "validFrom")
  private Date validFrom;

  @JsonProperty(value = "validTo")
  @SerializedName(value = "validTo")
  private Date validTo;

  /**
   * Acción a realizar en la operación
   */
  @JsonProperty(value = "action")
  @SerializedName(value = "action")
  private Action action;

  public Date getCreation() {
    return this.creation == null ? null : (Date) this.creation.clone();
  }

  public Date getValidFrom() {
    return this.validFrom == null ? null : (Date) this.validFrom.clone();
  }

  public Date getValidTo() {
    return this.validTo == null ? null : (Date) this.validTo.clone();
  }

  public void setCreation(Date creation) {
    this.creation = creation == null ? null : (Date) creation.clone();
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom == null ? null : (Date) validFrom.clone();
  }

  public void setValidTo(Date validTo) {
    this.validTo = validTo == null ? null : (Date) validTo.clone();
  }

  public Action getAction() {
    return this.action;
  }

  public void setAction(Action action) {
    this.action = action;
  }

  /**
   * Both bounds are exclusive: with validFrom one second ago and validTo one second ahead the
   * result is true, but a validTo equal to the current instant gives false. Both dates must be set
   * before calling.
   */
  public boolean inRange() {
    boolean inRange = false;
    Date current = new Date();
    if (this.validFrom.compareTo(current) < 0 && this.validTo.compareTo(current) > 0) {
      inRange = true;
    }

    return inRange;
  }

  /**
   * A plain enum comparison, so unlike Action.equals(a1, a2) a missing action does not match NONE
   * here; action must be set.
   */
  public boolean isAction(Action action) {
    return this.action.equals(action);
  }

  public enum Action {
    NONE("NONE"),
    RENEWAL("RENEWAL"),
    DELETE("DELETE"),
    UPDATE("UPDATE");

    private final String value;

    Action(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return this.value;
    }

    /**
     * Matching ignores case: "renewal" gives RENEWAL, while null or any unknown text gives NONE.
     */
    public static Action fromString(String text) {
      if (text != null) {
        for (Action action : Action.values()) {
          if (action.value.equalsIgnoreCase(text)) {
            return action;
          }
        }
      }
      return NONE;
    }

    /**
     * Overloads rather than overrides Object.equals, and the result depends only on the two
     * arguments; null and NONE count as equal, so equals(null, NONE) is true and equals(null,
     * DELETE) is false.
     */
    public boolean equals(Action a1, Action a2) {
      boolean equals;

      if (a1 == a2) {
        equals = true;
      } else {
        if (a1 == null && a2 == NONE) {
          equals = true;
        } else {
          equals = a2 == null && a1 == NONE;
        }
      }

      return equals;
    }
  }
}
