/*
 * Exposes each post-setup operation as an asynchronous Task. Each method wraps its arguments in a
 * call object and builds a TaskApiCall with a feature constant and a method key. It submits that
 * through doWrite and returns a Task typed with the result, such as ConnectionHint, HandshakeData
 * or PostSetupAuthData. All instances share one static Api, built once from a client key and a
 * client builder, and every instance is created with no options and default settings.
 */
package com.google.android.gms.smartdevice.postsetup;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.tasks.Task;

public class PostSetupClient extends GoogleApi<Api.ApiOptions.NoOptions> implements PostSetupApi {
   public static final Api API;
   public static final Api.AbstractClientBuilder CLIENT_BUILDER;
   public static final Api.ClientKey CLIENT_KEY;
   public static final String KEY_SETUP_FLOW = "SETUP_FLOW";
   public static final String KEY_SOURCE_MANUFACTURER = "SOURCE_MANUFACTURER";
   public static final String KEY_SOURCE_MODEL = "SOURCE_MODEL";

   static {
      // The same ClientKey instance is stored and passed to the Api, so the key and the builder
      // stay paired for every instance.
      Api.ClientKey clientKey = new Api.ClientKey();
      CLIENT_KEY = clientKey;
      zzn clientBuilder = new zzn();
      CLIENT_BUILDER = clientBuilder;
      Api api = new Api("SmartDevice.postsetup.API", clientBuilder, clientKey);
      API = api;
   }

   public PostSetupClient(Context context) {
      // Every instance binds to the shared API with no options, so instances differ only by
      // Context.
      super(context, API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
   }

   @Override
   public Task<ConnectionHint> getConnectionHint() {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zze call = new zze(this);
      // Takes no arguments, so the call object receives only the client. Each method in this class
      // uses a different method key.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20727).build());
   }

   @Override
   public Task<Bundle> getRestoreInformation() {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzg call = new zzg(this);
      // Shares its feature constant with startRestore, and that constant differs from the one used
      // by the handshake and authentication calls.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzm).setMethodKey(20755).build());
   }

   @Override
   public Task<PostSetupAuthData> sourceAuthenticate(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      // The HandshakeData is passed to the call object unchanged, and the Task yields a
      // PostSetupAuthData.
      zzl call = new zzl(this, data);
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20729).build());
   }

   @Override
   public Task<HandshakeData> sourceHandshakeInit(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzh call = new zzh(this, data);
      // Takes a HandshakeData and yields another one, whereas targetHandshakeInit starts with no
      // input.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20728).build());
   }

   @Override
   public Task<Void> startRestore() {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzi call = new zzi(this);
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzm).setMethodKey(20756).build());
   }

   @Override
   @ShowFirstParty
   public final Task<StartServiceResponse> startServiceOnSource(String packageName, String serviceName, Bundle bundle) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzj call = new zzj(this, packageName, serviceName, bundle);
      // The only ShowFirstParty method here, and it uses its own feature constant. packageName,
      // serviceName and bundle go to the call object unchecked, and the Task yields a
      // StartServiceResponse.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzn).setMethodKey(20759).build());
   }

   @Override
   public Task<PostSetupAuthData> targetAuthenticate(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzk call = new zzk(this, data);
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20732).build());
   }

   @Override
   public Task<HandshakeData> targetHandshakeFinish(HandshakeData data) {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzd call = new zzd(this, data);
      // Takes the HandshakeData produced by an earlier step and yields a new one. Its method key
      // is distinct from targetHandshakeInit's.
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20731).build());
   }

   @Override
   public Task<HandshakeData> targetHandshakeInit() {
      TaskApiCall.Builder builder = TaskApiCall.builder();
      zzf call = new zzf(this);
      return this.doWrite(builder.run(call).setFeatures(com.google.android.gms.smartdevice.zza.zzg).setMethodKey(20730).build());
   }
}
