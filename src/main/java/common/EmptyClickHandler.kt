package common

/** The target of ClickRouter's last kind: a click that does nothing. */
class EmptyClickHandler
