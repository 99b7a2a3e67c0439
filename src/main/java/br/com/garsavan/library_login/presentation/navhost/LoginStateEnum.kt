/*
 * Login flow steps; LoginCliActivity uses them to choose what its close button does.
 */
package br.com.garsavan.library_login.presentation.navhost

public enum class LoginStateEnum {
  LOGIN,
  PIN,
  NAME,
  MAIL,
  AGREEMENTS,
  LOGGED_IN,
  SIGNED_UP
}
