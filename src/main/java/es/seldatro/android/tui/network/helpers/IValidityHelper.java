/*
 * Contract for loading and saving the stored validity record.
 */
package es.seldatro.android.tui.network.helpers;

import es.seldatro.android.tui.network.objects.Validity;

public interface IValidityHelper {

  Validity readValidity();

  void writeValidity(Validity validity);

}
