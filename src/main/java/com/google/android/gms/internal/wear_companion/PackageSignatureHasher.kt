/*
 * Returns SHA-256 hashes of a package's signing certificates. Below API 28 it reads GET_SIGNATURES
 * and returns a result only when exactly one signature exists. From API 28 it returns the whole
 * signing certificate history, or an empty list when there are several signers or no history.
 * NameNotFoundException from the package lookup is not caught, so it reaches the caller.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.wrappers.PackageManagerWrapper
import com.google.android.gms.common.wrappers.Wrappers
import java.security.MessageDigest

class PackageSignatureHasher : CertificateHistorySupplier {

    @SuppressLint(value = ["RestrictedApi"])
    override fun getCertificateHashes(context: Context, packageName: String): List<ByteArray> {
        // digest() resets the instance after each call, so one MessageDigest hashes every
        // certificate independently.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val signingCertificates = getSigningCertificates(context, packageName)
        val hashedSigningCertificates = ArrayList<ByteArray>()
        for (signingCertificate in signingCertificates) {
            hashedSigningCertificates.add(messageDigest.digest(signingCertificate))
        }
        return hashedSigningCertificates
    }

    companion object SignatureCompanion

    @SuppressLint(value = ["RestrictedApi"])
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getSigningCertificates(context: Context, packageName: String): List<ByteArray> {
        val info: PackageInfo

        if (Build.VERSION.SDK_INT < 28) {
            val packageManagerWrapper: PackageManagerWrapper = Wrappers.packageManager(context)
            val info2 = packageManagerWrapper.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures2 = info2.signatures
            // A null array, or one with more than one signature, yields an empty list.
            if (signatures2 != null && signatures2.size == 1) {
                return listOf(
                    signatures2[0]
                        .toByteArray()
                )
            }
            return emptyList()
        }


        // A null PackageInfo returns an empty list instead of failing.
        info = Wrappers.packageManager(context)
                .getPackageInfo(packageName,
                PackageManager.GET_SIGNING_CERTIFICATES) ?: return emptyList<ByteArray>()
        val signingInfo = info.signingInfo
        // With multiple signers the history is not read, and the result is empty.
        if (
                signingInfo == null ||
                signingInfo.hasMultipleSigners() ||
                signingInfo.signingCertificateHistory == null)
        {
            return emptyList<ByteArray>()
        }
        else {
            val signingCertificateHistory = signingInfo.signingCertificateHistory
            val signingCertificates = ArrayList<ByteArray>()

            for (signingCertificate in signingCertificateHistory) {
                signingCertificates.add(signingCertificate.toByteArray())
            }
            return signingCertificates
        }
    }
}
