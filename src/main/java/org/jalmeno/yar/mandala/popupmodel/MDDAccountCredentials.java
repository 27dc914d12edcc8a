package org.jalmeno.yar.mandala.popupmodel;

/**
 * E-mail and password entered in the MDD account dialog.
 */
public class MDDAccountCredentials {
	private final String email;
	private final String password;

	public MDDAccountCredentials(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}
}
