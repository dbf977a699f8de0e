/*
 * Pulls either an EAP-AKA challenge or an access token out of an XML response into an
 * EapAkaResult. A local state value records the type of the characteristic element that is open,
 * and a parm element is read only when its name matches that state.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Xml;

import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EapAkaResponseParser {

  /**
   * Values for the local state, which is reset to none when a characteristic element closes.
   */
  public static final int STATE_NONE = 0;
  public static final int STATE_EAP_AKA = 1;
  public static final int STATE_TOKEN = 2;

  public EapAkaResult parseEapAkaResponse(String XmlDoc) {
    XmlPullParser parser;
    int eventtype;
    EapAkaResult ret = new EapAkaResult();
    int state = STATE_NONE;
    boolean found = false;

    try {
      parser = Xml.newPullParser();
      StringReader sr = new StringReader(XmlDoc);
      parser.setInput(sr);

      eventtype = parser.getEventType();

      // Scanning stops at the first matching parm, so a document holding both a challenge and a
      // token sets only whichever comes first. A document with neither returns an empty result,
      // not null.
      while (eventtype != XmlPullParser.END_DOCUMENT && !found) {
        switch (eventtype) {
          case XmlPullParser.START_DOCUMENT:
            break;
          case XmlPullParser.START_TAG:
            String name = parser.getName();
            if (name.equalsIgnoreCase("characteristic")) {
              // Type matching is exact and case-sensitive, unlike the element names. Any other
              // type clears the state, so the parms under it are skipped.
              if (parser.getAttributeValue(null, "type").equals("TOKEN")) {
                state = STATE_TOKEN;
              } else if (parser.getAttributeValue(null, "type").equals("EAP-AKA")) {
                state = STATE_EAP_AKA;
              } else {
                state = STATE_NONE;
              }
            } else if (name.equalsIgnoreCase("parm")) {
              if (state == STATE_EAP_AKA && parser.getAttributeValue(null, "name").equals("EAP-AKA Challenge")) {
                ret.setAkaChallenge(parser.getAttributeValue(null, "value"));
                OdsaLog.d("TS43EapAkaResponseXmlParser - aka challenge : " + ret.getAkaChallenge());
                found = true;
              } else if (state == STATE_TOKEN && parser.getAttributeValue(null, "name").equals("token")) {
                ret.setAccessToken(parser.getAttributeValue(null, "value"));
                OdsaLog.d("TS43EapAkaResponseXmlParser - token received");
                found = true;
              }
            }
            break;
          case XmlPullParser.END_TAG:
            name = parser.getName();
            if (name.equalsIgnoreCase("characteristic")) {
              state = STATE_NONE;
            }
            break;
        }
        eventtype = parser.next();
      }
    } catch (XmlPullParserException e) {
      OdsaLog.d("XmlPullParserException");
      return null;
    } catch (IOException e) {
      OdsaLog.d("IOException");
      return null;
    }

    return ret;

  }

}
