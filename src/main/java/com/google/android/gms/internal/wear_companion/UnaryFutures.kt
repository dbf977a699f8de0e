package com.google.android.gms.internal.wear_companion

import com.google.common.util.concurrent.ListenableFuture
import io.grpc.ClientCall
import io.grpc.stub.ClientCalls

/** Starts one unary gRPC call and answers its response as a future. */
object UnaryFutures {
  @JvmStatic
  fun <ReqT, RespT> call(call: ClientCall<ReqT, RespT>, request: ReqT): ListenableFuture<RespT> =
    ClientCalls.futureUnaryCall(call, request)
}
