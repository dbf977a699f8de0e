// Stand-in for androidx.lifecycle:lifecycle-reactivestreams-ktx (not served by any registry): a
// LiveData that subscribes to a Reactive Streams publisher while it has active observers and
// holds the last item the publisher emitted.
@file:JvmName("LiveDataReactiveStreamsKt")

package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private val subscriber = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val current = LiveDataSubscriber()
        subscriber.set(current)
        publisher.subscribe(current)
    }

    override fun onInactive() {
        subscriber.getAndSet(null)?.cancel()
    }

    inner class LiveDataSubscriber : Subscriber<T> {
        private val subscription = AtomicReference<Subscription?>()

        override fun onSubscribe(s: Subscription) {
            if (subscription.compareAndSet(null, s)) {
                s.request(Long.MAX_VALUE)
            } else {
                s.cancel()
            }
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        override fun onError(t: Throwable) {
            subscriber.compareAndSet(this, null)
            // LiveData has no error channel, so an unhandled publisher error fails on the main thread.
            Handler(Looper.getMainLooper()).post { throw IllegalStateException("publisher failed", t) }
        }

        override fun onComplete() {
            subscriber.compareAndSet(this, null)
        }

        fun cancel() {
            subscription.getAndSet(null)?.cancel()
        }
    }
}
