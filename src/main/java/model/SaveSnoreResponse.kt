package model

import androidx.annotation.Keep
import com.torsazo.companion.sleep.music.network.model.SnoreBO

/** The snore server's answer to a saved sleep: err_code 0 on success, with the snores it kept. */
@Keep
data class SaveSnoreResponse(
    val err_code: Int = 0,
    val err_msg: String? = null,
    val data: List<SnoreBO>? = null
)
