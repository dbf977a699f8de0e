/*
 * Starts, cancels and removes Bluetooth bonds, and checks bond state by address. Cancel, remove
 * and the int form of createBond reach hidden BluetoothDevice methods through reflection. Any
 * exception there, including a non-Boolean result failing the cast, is logged at warn level. After
 * that, cancel and remove return false, while createBond uses the public createBond().
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log

class BtBondHelperImpl(private val bluetoothAdapter: BluetoothAdapter) : BondHelper {
    override fun cancelBonding(device: BluetoothDeviceWrapper): Boolean {
        return try {
            val method = BluetoothDevice::class.java.getMethod("cancelBondProcess")
            method.invoke(device.device) as Boolean
        } catch (ex: Exception) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                for (chunk in "Error calling BluetoothDevice.cancelBondProcess method".chunked(4064 - TAG.length)) {
                    // The exception is passed with each chunk, so a message longer than one chunk
                    // logs the stack trace more than once.
                    Log.w(TAG, chunk, ex)
                }
            }
            false
        }
    }

    override fun createBond(device: BluetoothDeviceWrapper): Boolean {
        return try {
            // javaPrimitiveType selects the overload taking a primitive int rather than an
            // Integer.
            val method = BluetoothDevice::class.java
                .getMethod("createBond", Int::class.javaPrimitiveType)
            // On any exception, such as a missing createBond(int), the result of device.createBond() is
            // returned instead.
            method.invoke(device.device, 1) as Boolean
        } catch (ex: Exception) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                for (chunk in "Error calling BluetoothDevice.createBond(int) method, falling back to createBond()"
                    .chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk, ex)
                }
            }
            device.createBond()
        }
    }

    override fun isBonded(btAddress: String): Boolean {
        // check throws IllegalStateException on an empty address. getRemoteDevice throws
        // IllegalArgumentException on a malformed one.
        check(!btAddress.isEmpty())
        val device = bluetoothAdapter.getRemoteDevice(btAddress)
        // The safe call turns a null device into a false result, because null never equals
        // BOND_BONDED.
        return device?.bondState == BluetoothDevice.BOND_BONDED
    }

    override fun isBonding(btAddress: String): Boolean {
        check(!btAddress.isEmpty())
        val device = bluetoothAdapter.getRemoteDevice(btAddress)
        // Same lookup as isBonded, but matches BOND_BONDING, so a device that is mid-pairing
        // reports true here and false there.
        return device?.bondState == BluetoothDevice.BOND_BONDING
    }

    override fun removeBond(device: BluetoothDeviceWrapper): Boolean {
        return try {
            val method = BluetoothDevice::class.java.getMethod("removeBond")
            method.invoke(device.device) as Boolean
        } catch (ex: Exception) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                for (chunk in "Error calling BluetoothDevice.removeBond method".chunked(4064 - TAG.length)) {
                    Log.w(TAG, chunk, ex)
                }
            }
            false
        }
    }

    companion object {
        private val TAG: String = LogFlags.truncateTag("BtBondHelperImpl")

        init {
            TagValidator.validateTag(TAG)
        }
    }
}
