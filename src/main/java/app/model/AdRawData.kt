package app.model

/** Ad settings as they arrive, before AdModel.formatData turns them into a record; none arrive yet. */
class AdRawData
