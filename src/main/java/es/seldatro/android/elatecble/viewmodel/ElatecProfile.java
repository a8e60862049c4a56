/*
 * Builds a primary GATT service with a single characteristic that clients can read, write without
 * response and subscribe to for notifications. The static UUIDs identify the service, that
 * characteristic and the standard Client Characteristic Configuration descriptor.
 * createElatecService combines them into a new service object on each call.
 */
package es.seldatro.android.elatecble.viewmodel;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class ElatecProfile {

    //GATT service used by this
    public static UUID SELDATRO_ELATEC_SERVICE = UUID.fromString("b2eae0b1-3981-4477-bfb0-a281fae7d428");

    //characteristic used by this
    public static UUID XGATT_VTUI_DATA = UUID.fromString("b2eae0b2-3981-4477-bfb0-a281fae7d428");

    //GATT- Client Characteristic Configuration
    public static UUID CLIENT_CHARACTERISTIC_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static BluetoothGattService createElatecService() {
        BluetoothGattService s = new BluetoothGattService(SELDATRO_ELATEC_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        //1 characteristic
        BluetoothGattCharacteristic XGATT_VTUI_DATA_CHAR = new BluetoothGattCharacteristic(XGATT_VTUI_DATA, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // Clients turn notifications on by writing this descriptor, so it must be both readable
        // and writable for PROPERTY_NOTIFY on the characteristic to be usable.
        BluetoothGattDescriptor cliconf = new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        XGATT_VTUI_DATA_CHAR.addDescriptor(cliconf);
        s.addCharacteristic(XGATT_VTUI_DATA_CHAR);

        return s;

    }
}
