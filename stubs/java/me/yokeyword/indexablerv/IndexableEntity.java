// Stand-in for indexablerecyclerview 1.3 (me.yokeyword.indexablerv), written from the app's calls.
package me.yokeyword.indexablerv;

/** An item an indexed list sorts and groups by the field it names, and by that field's pinyin. */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
