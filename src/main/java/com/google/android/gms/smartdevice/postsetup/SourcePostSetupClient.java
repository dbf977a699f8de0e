/*
 * Exposes three source-side operations as Tasks: a handshake step, an authentication step and a
 * connection-hint lookup. Each method wraps its arguments in a call object and builds a
 * TaskApiCall with one shared feature constant and its own method key. It then submits that
 * through doWrite. The class has its own Api, named SOURCE_API, with a client key and builder
 * separate from PostSetupClient's.
 */
package com.google.android.gms.smartdevice.postsetup;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public class SourcePostSetupClient extends GoogleApi<Api.ApiOptions.NoOptions> implements SourcePostSetupApi {
   public static final Api API;
   public static final Api.AbstractClientBuilder CLIENT_BUILDER;
   public static final Api.ClientKey CLIENT_KEY;

   static {
      Api.ClientKey clientKey = new Api.ClientKey();
      CLIENT_KEY = clientKey;
      zzz clientBuilder = new zzz();
      CLIENT_BUILDER = clientBuilder;
      Api api = new Api("SmartDevice.postsetup.SOURCE_API", clientBuilder, clientKey);
      API = api;
   }

   public SourcePostSetupClient(Context context) {
      super(context, API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
   }

   @Override
   public Task<PostSetupAuthData> authenticate(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzy call = new zzy(this, data);
      // The data reaches the call object unchanged, and the Task yields a PostSetupAuthData.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zza).setMethodKey(20735).build());
   }

   @Override
   public Task<ConnectionHint> getConnectionHint() {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzx call = new zzx(this);
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zza).setMethodKey(20733).build());
   }

   @Override
   public Task<HandshakeData> handshakeInit(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzw call = new zzw(this, data);
      // Takes a HandshakeData and yields a new one. The data is not checked for null here.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zza).setMethodKey(20734).build());
   }
}
