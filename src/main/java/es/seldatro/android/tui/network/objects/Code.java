/*
 * Holds a code string with its id and validity window, read by Jackson with unknown properties
 * ignored.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Code {

  private long id;

  private String code;

  private Date validFrom;

  private Date validTo;


  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * The date accessors return and keep clones, so a caller that changes a returned or passed Date
   * does not change this object.
   */
  public Date getValidFrom() {
    return this.validFrom == null ? null : (Date) this.validFrom.clone();
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom == null ? null : (Date) validFrom.clone();
  }

  public Date getValidTo() {
    return this.validTo == null ? null : (Date) this.validTo.clone();
  }

  public void setValidTo(Date validTo) {
    this.validTo = validTo == null ? null : (Date) validTo.clone();
  }
}
