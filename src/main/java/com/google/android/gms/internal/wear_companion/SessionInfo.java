package com.google.android.gms.internal.wear_companion;

public final class SessionInfo extends ProtoMessage implements MessageOrBuilder {
    private static volatile MessageParser2 parser;
    static final SessionInfo DEFAULT_INSTANCE;
    private int sessionFlags_;
    private String sessionId_;
    private String sessionName_;

    static {
        SessionInfo instance = new SessionInfo();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefaultInstance(SessionInfo.class, instance);
    }

    private SessionInfo() {
        this.sessionId_ = "";
        this.sessionName_ = "";
    }

    @Override  // com.google.android.gms.internal.wear_companion.ProtoMessage
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch(EnumSwitchMap.switchMap[method - 1]) {
            case 1: {
                return new SessionInfo();
            }
            case 2: {
                return new SessionInfoBuilder(null);
            }
            case 3: {
                return ProtoMessage.newMessageInfo(SessionInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 4: {
                return SessionInfo.DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser2 result = SessionInfo.parser;
                if(result == null) {
                    synchronized(SessionInfo.class) {
                        result = SessionInfo.parser;
                        if(result == null) {
                            result = new LazyParser(SessionInfo.DEFAULT_INSTANCE);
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
