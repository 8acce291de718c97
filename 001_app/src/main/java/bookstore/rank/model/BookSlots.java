/*
 * Holds up to four BookItem references in fixed named slots, and unset slots stay null.
 */
package bookstore.rank.model;

public class BookSlots {
    public BookItem firstBook;
    public BookItem secondBook;
    public BookItem thirdBook;
    public BookItem fourthBook;
}
