package unnamed;

/** The texts of the game, in Vietnamese */
public class Texts {

	/**
	 * Plain static fields, so any code may replace a text at run time.
	 */
	public static String no = "Không";
	public static String yes = "Có";
	public static String ok = "OK";
	public static String payXu = "Trả xu";
	public static String secondCurrency = "lượng";
	public static String xuUnit = "xu";
	public static String confirmSpend = "Bạn có muốn trả";
	public static String choosePayment = "Chọn cách thanh toán:";
	public static String cautionButton = "Đóng";
	public static String waitMessage = "Xin chờ...";
	/** The image pack in the assets */
	public static String packPath = "pack.zip";
}
