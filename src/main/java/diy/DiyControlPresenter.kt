package diy

/** The DIY control editor's presenter that ProviderFactory kind 10 builds. */
class DiyControlPresenter
