package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an entitlement server's answer, the provisioning XML document (wap-provisioningdoc) of
 * characteristic elements with their parm elements (name and value attributes), into
 * Rcc14Response. A document that is not well formed fails with an IOException whose cause is the
 * XmlPullParserException, which the response callbacks tell apart from a connection failure.
 */
public final class Rcc14ResponseConverter extends Converter.Factory
        implements Converter<ResponseBody, Rcc14Response> {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == Rcc14Response.class ? this : null;
    }

    @Override
    public Rcc14Response convert(ResponseBody body) throws IOException {
        try (Reader reader = body.charStream()) {
            return parse(reader);
        } catch (XmlPullParserException e) {
            throw new IOException("Malformed entitlement response", e);
        }
    }

    /** The document's top-level characteristics, each with its parms and nested characteristics. */
    public static Rcc14Response parse(Reader reader) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        int event = parser.next();
        while (event != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Empty entitlement response");
            }
            event = parser.next();
        }
        return new Rcc14Response(readChildren(parser, new ArrayList<>()));
    }

    /** Reads up to the end of the current element, collecting its characteristics and parms. */
    private static List<Rcc14Response.Characteristic> readChildren(
            XmlPullParser parser, List<Rcc14Response.Parm> parms)
            throws XmlPullParserException, IOException {
        List<Rcc14Response.Characteristic> characteristics = new ArrayList<>();
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unterminated entitlement response");
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("characteristic".equals(parser.getName())) {
                String type = parser.getAttributeValue(null, "type");
                List<Rcc14Response.Parm> ownParms = new ArrayList<>();
                List<Rcc14Response.Characteristic> nested = readChildren(parser, ownParms);
                characteristics.add(new Rcc14Response.Characteristic(type, ownParms, nested));
            } else if ("parm".equals(parser.getName())) {
                parms.add(new Rcc14Response.Parm(
                        parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value")));
                readChildren(parser, new ArrayList<>());
            } else {
                readChildren(parser, new ArrayList<>());
            }
        }
        return characteristics;
    }
}
