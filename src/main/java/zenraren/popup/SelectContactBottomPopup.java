package zenraren.popup;

/**
 * @Description 选择联系人底部弹窗（FeedbackActivity 仅声明字段，未使用）
 */
public class SelectContactBottomPopup {
}
