package norsatia.gold.com.multithreaddownload;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

	public static final class string {
		public static final int app_name = 2131100181;
	}

}
