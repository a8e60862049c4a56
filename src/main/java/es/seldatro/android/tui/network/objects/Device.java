/*
 * Describes the handset to the backend: identifiers, OS and build details, root and NFC flags, app
 * version, cyritroVersion and a free-form string map. Jackson ignores unknown properties when
 * reading it, and it is Serializable with a fixed serialVersionUID.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Device implements Serializable {

  /**
   * Declared rather than computed, so Java serialization does not reject stored instances after
   * compatible field changes.
   */
  private static final long serialVersionUID = -5074277591399345649L;

  private String deviceid;

  private String osid;

  private String osversion;

  private String trademark;

  private String model;

  private String compilever;

  private boolean root;

  private boolean nfc;

  private String udid;

  /**
   * Extra key-value pairs; setData stores the given reference and getData returns it, and equality
   * compares the map's entries.
   */
  private Map<String,String> data;

  private String appVersion;

  private String cyritroVersion;

  public String getDeviceid() {
    return deviceid;
  }

  public void setDeviceid(String deviceid) {
    this.deviceid = deviceid;
  }

  public String getOsid() {
    return osid;
  }

  public void setOsid(String osid) {
    this.osid = osid;
  }

  public String getOsversion() {
    return osversion;
  }

  public void setOsversion(String osversion) {
    this.osversion = osversion;
  }

  public String getTrademark() {
    return trademark;
  }

  public void setTrademark(String trademark) {
    this.trademark = trademark;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getCompilever() {
    return compilever;
  }

  public void setCompilever(String compilever) {
    this.compilever = compilever;
  }

  public boolean isRoot() {
    return root;
  }

  public void setRoot(boolean root) {
    this.root = root;
  }

  public boolean isNfc() {
    return nfc;
  }

  public void setNfc(boolean nfc) {
    this.nfc = nfc;
  }

  public String getUdid() {
    return udid;
  }

  public void setUdid(String udid) {
    this.udid = udid;
  }

  public Map<String,String> getData() {
    return data;
  }

  public void setData(Map<String,String> data) {
    this.data = data;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getCyritroVersion() {
    return cyritroVersion;
  }

  public void setCyritroVersion(String cyritroVersion) {
    this.cyritroVersion = cyritroVersion;
  }

  /**
   * Every field, including the data map, takes part in equality; two devices with null maps are
   * equal when all else matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Device device = (Device) o;
    return root == device.root &&
        nfc == device.nfc &&
        Objects.equals(deviceid, device.deviceid) &&
        Objects.equals(osid, device.osid) &&
        Objects.equals(osversion, device.osversion) &&
        Objects.equals(trademark, device.trademark) &&
        Objects.equals(model, device.model) &&
        Objects.equals(compilever, device.compilever) &&
        Objects.equals(udid, device.udid) &&
        Objects.equals(appVersion, device.appVersion) &&
        Objects.equals(cyritroVersion, device.cyritroVersion) &&
        Objects.equals(data,device.data);
  }

  /**
   * Hashes the same fields that equals compares, so equal devices hash alike; changing a field or
   * the map's contents while a Device is a hash key or set member leaves it unfindable there.
   */
  @Override
  public int hashCode() {
    return Objects.hash(deviceid, osid, osversion, trademark, model, compilever, root, nfc, udid, appVersion, cyritroVersion,data);
  }
}
