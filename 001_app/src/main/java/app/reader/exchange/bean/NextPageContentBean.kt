/*
 * Carries the text and position data for the content that follows the reader's current page. Every
 * field has a default, so the bean can be built with no arguments and filled in later.
 */
package app.reader.exchange.bean

data class NextPageContentBean(var content:String = "",
                               var title:String = "",
                               /** 书籍id  */
                               var bookId:String = "",
                               /** 当前章节id  */
                               var curChapterId:String = "",
                               /** 下一章节id  */
                               var nextChapterId:String = "",
                               /** 当前章节 物理页滑动百分比  */
                               var curPagePercent:Int = 0,
                               /** 当前章节准备推送的状态  */
                               var pushState:Int = 0)
