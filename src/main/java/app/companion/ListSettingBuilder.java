/*
 * Builder for ListSetting whose one mutator appends integers to the instance's items list.
 */
package app.companion;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListSettingBuilder extends Builder implements MessageLiteOrBuilder {

  public final ListSettingBuilder addAll(Iterable values) {
    // Makes sure the edit below lands on this builder's own copy of the message.
    this.copyOnWrite();
    ListSetting setting = (ListSetting) this.instance;
    IntList current = setting.items;
    // An unmodifiable list, such as the initial empty one, is replaced by a mutable copy with
    // double its length as capacity, so 3 items give capacity 6 and an empty list gives 0.
    if (!current.isModifiable()) {
      setting.items = current.mutableCopyWithCapacity(current.size() * 2);
    }

    Builder.addAll(values, setting.items);
    return this;
  }

  private ListSettingBuilder() {
    super(ListSetting.DEFAULT_INSTANCE);
  }

  ListSettingBuilder(ListSettingCaseMap tag) {

    super(ListSetting.DEFAULT_INSTANCE);
  }
}
