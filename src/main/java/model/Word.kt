package model

/**
 * Every field is non-null; unset ids stay 0 and unset text stays empty.
 */
class Word {
    var id: Int = 0
    var vocabulary: String = ""  // 英语单词
    var pronunciation: String = ""  // 音标
    var book_id: Int = 0  // 词书
    var unit: String = ""  // 单元
    var translation: String = ""  // 中文翻译
}
