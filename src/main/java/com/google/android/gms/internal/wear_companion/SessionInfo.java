package com.google.android.gms.internal.wear_companion;

public final class SessionInfo extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser parser;
    static final SessionInfo DEFAULT_INSTANCE;
    private int sessionFlags_;
    private String sessionId_;
    private String sessionName_;

    static {
        SessionInfo instance = new SessionInfo();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SessionInfo.class, instance);
    }

    private SessionInfo() {
        this.sessionId_ = "";
        this.sessionName_ = "";
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(EnumSwitchMap.switchMap[method.ordinal()]) {
            case 1: {
                return new SessionInfo();
            }
            case 2: {
                return new SessionInfoBuilder(null);
            }
            case 3: {
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(SessionInfo.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", new Object[]{"sessionFlags_", "sessionId_", "sessionName_"});
            }
            case 4: {
                return SessionInfo.DEFAULT_INSTANCE;
            }
            case 5: {
                com.google.protobuf.Parser result = SessionInfo.parser;
                if(result == null) {
                    synchronized(SessionInfo.class) {
                        result = SessionInfo.parser;
                        if(result == null) {
                            result = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(SessionInfo.DEFAULT_INSTANCE);
                            SessionInfo.parser = result;
                        }
                    }
                }
                return result;
            }
            case 6: {
                return (byte)1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
