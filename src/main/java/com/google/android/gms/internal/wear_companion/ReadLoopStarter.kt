package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lanza el [ReadLoopCoroutine] del [owner] en el ámbito dado.
 *
 * @param owner La conexión cuyo bucle de lectura se inicia.
 * @param scopeReadLoop El ámbito en el que se lanza la corrutina de lectura.
 * @return El `Job` de la corrutina lanzada.
 */
internal class ReadLoopStarter(private val owner: WearNodeConnection, private val scopeReadLoop: CoroutineScope) {
    fun start(): Job {
        return scopeReadLoop.launch {
            // Passes the launched coroutine's own scope, so cancelling the returned Job stops the
            // loop at its next check.
            ReadLoopCoroutine(owner, this).run()
        }
    }
}
