package model

import androidx.annotation.Keep

/** The snore server's answer to an uploaded recording: err_code 0 on success. */
@Keep
data class UploadSnoreResponse(
    val err_code: Int = 0,
    val err_msg: String? = null
)
