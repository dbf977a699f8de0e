/*
 * Collects integer connection events from a flow and turns each one into a status change on the
 * PhoneSwitchingStep it wraps. Each event is logged, and most also send a counter event or an
 * error code through the step's CallEventListener when one is present. The status is then written
 * through the step's status holder, either as InProgress with a task or as Failed with an error.
 * Only event 0 goes on to run the step's connection-config lookup, so it is the only event whose
 * handling can suspend.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep;

import kotlin.coroutines.Continuation;

import flow.FlowCollector;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

final class PhoneSwitchingEventCollector implements FlowCollector {
    final PhoneSwitchingStep viewModel;

    PhoneSwitchingEventCollector(PhoneSwitchingStep phoneSwitchingStep) {
        this.viewModel = phoneSwitchingStep;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value must be a Number; anything else makes the cast throw before any handling
        // happens.
        return handleEvent(((Number) value).intValue(), continuation);
    }

    public final Object handleEvent(int i, Continuation continuation) {
        // Nested inequality tests pick one branch for each of -4, -3, -2, 0, 4 and 5; any other
        // value falls through to the warning.
        if (i != -4) {
            if (i != -3) {
                if (i != -2) {
                    if (i != 0) {
                        if (i != 4) {
                            if (i != 5) {
                                // An unrecognised value, such as 1, is only logged with its number
                                // and leaves the status unchanged.
                                Logger.getLogger().warn(new LogUnknownConnectionState(i));
                            } else {
                                // Event 5, accounts matched: records the match-success counter and
                                // marks the task ACCOUNTS_MATCHED.
                                Logger.getLogger().debugOrVerbose(LogAccountsMatched.INSTANCE);
                                CallEventListener errorLogger = PhoneSwitchingStep.getErrorLogger(this.viewModel);
                                // The listener may be null, and then the counter is skipped while
                                // the status update still happens.
                                if (errorLogger != null) {
                                    errorLogger.onPhoneSwitchingEvent(PhoneSwitchingCounter.PHONE_SWITCHING_ACCOUNT_MATCH_SUCCESS);
                                }
                                PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.InProgress(PhoneSwitchingSetupStep.Task.ACCOUNTS_MATCHED));
                            }
                        } else {
                            // Event 4 only advances the status to CONNECTION_ESTABLISHED and
                            // records no counter.
                            Logger.getLogger().debugOrVerbose(LogConnectionEstablished.INSTANCE);
                            PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.InProgress(PhoneSwitchingSetupStep.Task.CONNECTION_ESTABLISHED));
                        }
                    } else {
                        // Event 0, connected: records connect success, then moves the status to
                        // CREATE_CONNECTION_CONFIG.
                        Logger.getLogger().debugOrVerbose(LogConnectedState.INSTANCE);
                        CallEventListener errorLogger = PhoneSwitchingStep.getErrorLogger(this.viewModel);
                        if (errorLogger != null) {
                            errorLogger.onPhoneSwitchingEvent(PhoneSwitchingCounter.PHONE_SWITCHING_CONNECT_SUCCESS);
                        }
                        PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.InProgress(PhoneSwitchingSetupStep.Task.CREATE_CONNECTION_CONFIG));
                        // The status is set before the lookup, so observers see
                        // CREATE_CONNECTION_CONFIG while it runs.
                        Object runFindConnectionConfig = PhoneSwitchingStep.runFindConnectionConfig(this.viewModel, continuation);
                        // Returns the suspension marker while the lookup is suspended, and Unit
                        // once it has finished synchronously.
                        return runFindConnectionConfig == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runFindConnectionConfig : Unit.INSTANCE;
                    }
                } else {
                    // Event -2, accounts mismatch: records the failure counter, reports the
                    // mismatch error code, and fails with ACCOUNTS_MISMATCH.
                    Logger.getLogger().debugOrVerbose(LogAccountsMismatch.INSTANCE);
                    CallEventListener errorLogger = PhoneSwitchingStep.getErrorLogger(this.viewModel);
                    if (errorLogger != null) {
                        errorLogger.onPhoneSwitchingEvent(PhoneSwitchingCounter.PHONE_SWITCHING_ACCOUNT_MATCH_FAILED);
                    }
                    PhoneSwitchingStep phoneSwitchingStep = this.viewModel;
                    CallEventListener errorReporter = PhoneSwitchingStep.getErrorLogger(phoneSwitchingStep);
                    if (errorReporter != null) {
                        // The error report goes through the same listener accessor as the counter,
                        // so a null listener skips both.
                        EngineCallBridge.callWithDefaults(errorReporter, phoneSwitchingStep, SetupErrorCode.PHONE_SWITCHING_ACCOUNT_MISMATCH_ERROR, false, 4, null);
                    }
                    PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.Failed(PhoneSwitchingSetupStep.Error.ACCOUNTS_MISMATCH));
                }
            } else {
                // Event -3, no Bluetooth connection: reports its error code and fails the step
                // with CONNECTION_ERROR.
                Logger.getLogger().debugOrVerbose(LogNoBluetoothConnection.INSTANCE);
                PhoneSwitchingStep phoneSwitchingStep = this.viewModel;
                CallEventListener errorLogger = PhoneSwitchingStep.getErrorLogger(phoneSwitchingStep);
                if (errorLogger != null) {
                    EngineCallBridge.callWithDefaults(errorLogger, phoneSwitchingStep, SetupErrorCode.PHONE_SWITCHING_NO_BLUETOOTH_CONNECTION_ERROR, false, 4, null);
                }
                PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.Failed(PhoneSwitchingSetupStep.Error.CONNECTION_ERROR));
            }
        } else {
            // Event -4, no connect received: reports its error code and fails with the same
            // CONNECTION_ERROR as -3.
            Logger.getLogger().debugOrVerbose(LogNoConnectReceived.INSTANCE);
            PhoneSwitchingStep phoneSwitchingStep = this.viewModel;
            CallEventListener errorLogger = PhoneSwitchingStep.getErrorLogger(phoneSwitchingStep);
            if (errorLogger != null) {
                EngineCallBridge.callWithDefaults(errorLogger, phoneSwitchingStep, SetupErrorCode.PHONE_SWITCHING_NO_CONNECT_RECEIVED_ERROR, false, 4, null);
            }
            PhoneSwitchingStep.getStatusHolder(this.viewModel).setupState(new PhoneSwitchingSetupStep.Status2.Failed(PhoneSwitchingSetupStep.Error.CONNECTION_ERROR));
        }
        // Every branch except event 0 finishes here without suspending.
        return Unit.INSTANCE;
    }
}
